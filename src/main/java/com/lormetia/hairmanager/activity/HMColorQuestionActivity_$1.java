package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Back button handler; closes the question screen through onBackClicked.
 */
class HMColorQuestionActivity_$1
  implements View.OnClickListener
{
  final HMColorQuestionActivity_ activity;
  
  HMColorQuestionActivity_$1(HMColorQuestionActivity_ paramHMColorQuestionActivity_)
  {
    this.activity = paramHMColorQuestionActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.onBackClicked();
  }
}
