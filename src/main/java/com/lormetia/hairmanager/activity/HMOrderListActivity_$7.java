package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends a click on the month label to selectThisMonth on the activity.
 */
class HMOrderListActivity_$7
    implements View.OnClickListener {

  final HMOrderListActivity_ activity;

  HMOrderListActivity_$7(HMOrderListActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.selectThisMonth();
  }

}
