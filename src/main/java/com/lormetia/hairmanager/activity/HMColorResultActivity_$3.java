package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Start label handler; opens the hair dye entry through openHairdyeEnter.
 */
class HMColorResultActivity_$3
  implements View.OnClickListener
{
  final HMColorResultActivity_ activity;
  
  HMColorResultActivity_$3(HMColorResultActivity_ paramHMColorResultActivity_)
  {
    this.activity = paramHMColorResultActivity_;
  }
  
  public void onClick(View paramView)
  {
    this.activity.openHairdyeEnter();
  }
}
