package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Save label handler; returns, saves or asks for login through onSaveClicked.
 */
class HMColorResultActivity_$4
  implements View.OnClickListener
{
  final HMColorResultActivity_ activity;
  
  HMColorResultActivity_$4(HMColorResultActivity_ paramHMColorResultActivity_)
  {
    this.activity = paramHMColorResultActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.onSaveClicked();
  }
}
