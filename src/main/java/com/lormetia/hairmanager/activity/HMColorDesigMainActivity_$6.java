package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Click on the first image opens the question screen through openQuestion.
 */
class HMColorDesigMainActivity_$6
  implements View.OnClickListener
{
  final HMColorDesigMainActivity_ activity;
  
  HMColorDesigMainActivity_$6(HMColorDesigMainActivity_ paramHMColorDesigMainActivity_)
  {
    this.activity = paramHMColorDesigMainActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.openQuestion();
  }
}
