package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends a click on the year label to selectThisYear on the activity.
 */
class HMOrderListActivity_$8
    implements View.OnClickListener {

  final HMOrderListActivity_ activity;

  HMOrderListActivity_$8(HMOrderListActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.selectThisYear();
  }

}
