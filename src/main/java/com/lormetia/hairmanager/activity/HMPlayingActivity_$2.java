package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * The retry icon reloads from page 1 and shows the loading status.
 */
class HMPlayingActivity_$2
    implements View.OnClickListener {

  final HMPlayingActivity_ activity;

  HMPlayingActivity_$2(HMPlayingActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.onReloadClick();
  }

}
