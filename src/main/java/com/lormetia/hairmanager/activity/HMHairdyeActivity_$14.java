package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Holds the activity and forwards every click to onColorItem6Click, ignoring the view.
 */
class HMHairdyeActivity_$14
  implements View.OnClickListener
{

  final HMHairdyeActivity_ activity;

  HMHairdyeActivity_$14(HMHairdyeActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onColorItem6Click();
  }

}
