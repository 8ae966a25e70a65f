package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Click listener for the count text; it confirms just like the finish text.
 */
class HMSelectWorksImageActivity_$4
  implements View.OnClickListener
{
  final HMSelectWorksImageActivity_ activity;
  
  HMSelectWorksImageActivity_$4(HMSelectWorksImageActivity_ paramHMSelectWorksImageActivity_)
  {
    this.activity = paramHMSelectWorksImageActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.confirm();
  }
}
