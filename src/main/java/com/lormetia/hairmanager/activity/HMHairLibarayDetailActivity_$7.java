package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Share view click listener; forwards to the activity's onShareClicked.
 */
class HMHairLibarayDetailActivity_$7
  implements View.OnClickListener
{
  final HMHairLibarayDetailActivity_ activity;
  
  HMHairLibarayDetailActivity_$7(HMHairLibarayDetailActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onShareClicked();
  }
}
