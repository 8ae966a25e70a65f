package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Click listener for the help image; every click goes to onHelpClick.
 */
class HMSelectProductActivity_$3
  implements View.OnClickListener
{
  final HMSelectProductActivity_ activity;
  
  HMSelectProductActivity_$3(HMSelectProductActivity_ paramHMSelectProductActivity_)
  {
    this.activity = paramHMSelectProductActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onHelpClick();
  }
}
