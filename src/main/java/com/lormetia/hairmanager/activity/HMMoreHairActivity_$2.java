package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Shows the server packages when the rbDown view is clicked.
 */
class HMMoreHairActivity_$2
  implements View.OnClickListener
{
  final HMMoreHairActivity_ activity;
  
  HMMoreHairActivity_$2(HMMoreHairActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.showNetwork();
  }
}
