package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Click listener for the add image; every click goes to onAddClick.
 */
class HMSelectProductActivity_$4
  implements View.OnClickListener
{
  final HMSelectProductActivity_ activity;
  
  HMSelectProductActivity_$4(HMSelectProductActivity_ paramHMSelectProductActivity_)
  {
    this.activity = paramHMSelectProductActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onAddClick();
  }
}
