package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends a click on the back icon to onBackClick, which finishes the screen.
 */
class HMPlayingActivity_$1
    implements View.OnClickListener {

  final HMPlayingActivity_ activity;

  HMPlayingActivity_$1(HMPlayingActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.onBackClick();
  }

}
