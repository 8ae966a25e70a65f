package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * User info layout click listener; forwards to the activity's onUserInfoClicked.
 */
class HMHairLibarayDetailActivity_$4
  implements View.OnClickListener
{
  final HMHairLibarayDetailActivity_ activity;
  
  HMHairLibarayDetailActivity_$4(HMHairLibarayDetailActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onUserInfoClicked();
  }
}
