package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Holds the activity and forwards every click to onColorItem4Click, ignoring the view.
 */
class HMHairdyeActivity_$11
  implements View.OnClickListener
{

  final HMHairdyeActivity_ activity;

  HMHairdyeActivity_$11(HMHairdyeActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onColorItem4Click();
  }

}
