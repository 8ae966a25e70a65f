package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Back view click listener; forwards to the detail activity's onBackClicked.
 */
class HMHairLibarayDetailActivity_$1
  implements View.OnClickListener
{
  final HMHairLibarayDetailActivity_ activity;
  
  HMHairLibarayDetailActivity_$1(HMHairLibarayDetailActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onBackClicked();
  }
}
