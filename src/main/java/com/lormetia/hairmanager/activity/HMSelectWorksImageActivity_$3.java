package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Click listener for the finish text; every click goes to confirm.
 */
class HMSelectWorksImageActivity_$3
  implements View.OnClickListener
{
  final HMSelectWorksImageActivity_ activity;
  
  HMSelectWorksImageActivity_$3(HMSelectWorksImageActivity_ paramHMSelectWorksImageActivity_)
  {
    this.activity = paramHMSelectWorksImageActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.confirm();
  }
}
