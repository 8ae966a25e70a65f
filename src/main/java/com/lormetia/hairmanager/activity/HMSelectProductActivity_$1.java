package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Click listener for the back image; every click goes to onBackClick.
 */
class HMSelectProductActivity_$1
  implements View.OnClickListener
{
  final HMSelectProductActivity_ activity;
  
  HMSelectProductActivity_$1(HMSelectProductActivity_ paramHMSelectProductActivity_)
  {
    this.activity = paramHMSelectProductActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onBackClick();
  }
}
