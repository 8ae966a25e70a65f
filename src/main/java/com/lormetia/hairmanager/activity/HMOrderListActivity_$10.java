package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends a click on the last-month label to selectLastMonth on the activity.
 */
class HMOrderListActivity_$10
    implements View.OnClickListener {

  final HMOrderListActivity_ activity;

  HMOrderListActivity_$10(HMOrderListActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.selectLastMonth();
  }

}
