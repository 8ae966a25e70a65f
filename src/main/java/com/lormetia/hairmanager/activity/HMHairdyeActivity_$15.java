package com.lormetia.hairmanager.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards every touch to onMainPicTouch and always returns true, consuming the whole gesture.
 */
class HMHairdyeActivity_$15
  implements View.OnTouchListener
{

  final HMHairdyeActivity_ activity;

  HMHairdyeActivity_$15(HMHairdyeActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    activity.onMainPicTouch(motionEvent);
    return true;
  }

}
