package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Closes the screen through onCloseClick when the back image is clicked.
 */
class HMMoreHairActivity_$3
  implements View.OnClickListener
{
  final HMMoreHairActivity_ activity;
  
  HMMoreHairActivity_$3(HMMoreHairActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onCloseClick();
  }
}
