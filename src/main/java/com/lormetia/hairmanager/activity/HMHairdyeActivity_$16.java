package com.lormetia.hairmanager.activity;

import android.widget.SeekBar;

/**
 * Forwards every progress change to onPaintWidthProgressChanged, including programmatic ones,
 * since fromUser is ignored. Start and stop do nothing.
 */
class HMHairdyeActivity_$16
  implements SeekBar.OnSeekBarChangeListener
{

  final HMHairdyeActivity_ activity;

  HMHairdyeActivity_$16(HMHairdyeActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    activity.onPaintWidthProgressChanged(progress);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }

}
