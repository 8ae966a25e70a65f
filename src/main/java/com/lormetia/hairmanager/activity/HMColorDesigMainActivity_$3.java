package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Click on the second picture opens the season picker through openSeasonSelect.
 */
class HMColorDesigMainActivity_$3
  implements View.OnClickListener
{
  final HMColorDesigMainActivity_ activity;
  
  HMColorDesigMainActivity_$3(HMColorDesigMainActivity_ paramHMColorDesigMainActivity_)
  {
    this.activity = paramHMColorDesigMainActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.openSeasonSelect();
  }
}
