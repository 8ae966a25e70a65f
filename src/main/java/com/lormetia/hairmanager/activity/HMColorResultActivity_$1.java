package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Back button handler; closes the result screen through onBackClicked.
 */
class HMColorResultActivity_$1
  implements View.OnClickListener
{
  final HMColorResultActivity_ activity;
  
  HMColorResultActivity_$1(HMColorResultActivity_ paramHMColorResultActivity_)
  {
    this.activity = paramHMColorResultActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.onBackClicked();
  }
}
