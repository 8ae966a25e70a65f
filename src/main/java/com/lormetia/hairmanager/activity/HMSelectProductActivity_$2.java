package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Click listener for the network error image; every click goes to onRefreshClick.
 */
class HMSelectProductActivity_$2
  implements View.OnClickListener
{
  final HMSelectProductActivity_ activity;
  
  HMSelectProductActivity_$2(HMSelectProductActivity_ paramHMSelectProductActivity_)
  {
    this.activity = paramHMSelectProductActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onRefreshClick();
  }
}
