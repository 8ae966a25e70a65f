package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Holds the activity and forwards every click to onColorGroup1Click, ignoring the view.
 */
class HMHairdyeActivity_$2
  implements View.OnClickListener
{

  final HMHairdyeActivity_ activity;

  HMHairdyeActivity_$2(HMHairdyeActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onColorGroup1Click();
  }

}
