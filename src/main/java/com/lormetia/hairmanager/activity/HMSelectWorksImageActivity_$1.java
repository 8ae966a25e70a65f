package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Click listener for the back image; every click goes to cancel.
 */
class HMSelectWorksImageActivity_$1
  implements View.OnClickListener
{
  final HMSelectWorksImageActivity_ activity;
  
  HMSelectWorksImageActivity_$1(HMSelectWorksImageActivity_ paramHMSelectWorksImageActivity_)
  {
    this.activity = paramHMSelectWorksImageActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.cancel();
  }
}
