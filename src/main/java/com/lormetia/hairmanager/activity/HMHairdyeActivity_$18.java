package com.lormetia.hairmanager.activity;

import android.widget.SeekBar;

/**
 * Progress goes to onStrengthProgressChanged regardless of fromUser. Releasing the thumb passes
 * this seekbar to onPaintWidthTouchStop.
 */
class HMHairdyeActivity_$18
  implements SeekBar.OnSeekBarChangeListener
{

  final HMHairdyeActivity_ activity;

  HMHairdyeActivity_$18(HMHairdyeActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    activity.onStrengthProgressChanged(progress);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    activity.onPaintWidthTouchStop(seekBar);
  }

}
