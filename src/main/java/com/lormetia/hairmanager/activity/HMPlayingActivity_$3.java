package com.lormetia.hairmanager.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * The position still counts the banner header at 0, which onItemClick skips.
 */
class HMPlayingActivity_$3
    implements AdapterView.OnItemClickListener {

  final HMPlayingActivity_ activity;

  HMPlayingActivity_$3(HMPlayingActivity_ activity) {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.onItemClick(position);
  }

}
