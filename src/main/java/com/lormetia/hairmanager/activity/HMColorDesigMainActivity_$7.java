package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Back button handler; leaves the screen through the activity's goBack.
 */
class HMColorDesigMainActivity_$7
  implements View.OnClickListener
{
  final HMColorDesigMainActivity_ activity;
  
  HMColorDesigMainActivity_$7(HMColorDesigMainActivity_ paramHMColorDesigMainActivity_)
  {
    this.activity = paramHMColorDesigMainActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.goBack();
  }
}
