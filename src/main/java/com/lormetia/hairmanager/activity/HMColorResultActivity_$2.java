package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Home image handler; starts the main screen through openMain.
 */
class HMColorResultActivity_$2
  implements View.OnClickListener
{
  final HMColorResultActivity_ activity;
  
  HMColorResultActivity_$2(HMColorResultActivity_ paramHMColorResultActivity_)
  {
    this.activity = paramHMColorResultActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.openMain();
  }
}
