package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends a click on the statistics icon to openStatistics on the activity.
 */
class HMOrderListActivity_$4
    implements View.OnClickListener {

  final HMOrderListActivity_ activity;

  HMOrderListActivity_$4(HMOrderListActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.openStatistics();
  }

}
