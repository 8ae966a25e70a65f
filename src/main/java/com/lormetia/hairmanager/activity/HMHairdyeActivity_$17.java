package com.lormetia.hairmanager.activity;

import android.widget.SeekBar;

/**
 * Forwards every progress change to onAlphaProgressChanged regardless of fromUser. Tracking start
 * and stop are ignored.
 */
class HMHairdyeActivity_$17
  implements SeekBar.OnSeekBarChangeListener
{

  final HMHairdyeActivity_ activity;

  HMHairdyeActivity_$17(HMHairdyeActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    activity.onAlphaProgressChanged(progress);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }

}
