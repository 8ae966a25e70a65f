package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Shows the locally stored packages when the rbNotDown view is clicked.
 */
class HMMoreHairActivity_$1
  implements View.OnClickListener
{
  final HMMoreHairActivity_ activity;
  
  HMMoreHairActivity_$1(HMMoreHairActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.showLocal();
  }
}
