package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Holds the activity and forwards every click to onEraserTabClick, ignoring the view.
 */
class HMHairdyeActivity_$20
  implements View.OnClickListener
{

  final HMHairdyeActivity_ activity;

  HMHairdyeActivity_$20(HMHairdyeActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onEraserTabClick();
  }

}
