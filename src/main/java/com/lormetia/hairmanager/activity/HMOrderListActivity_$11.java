package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends a click on the date icon to pickDateRange on the activity.
 */
class HMOrderListActivity_$11
    implements View.OnClickListener {

  final HMOrderListActivity_ activity;

  HMOrderListActivity_$11(HMOrderListActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.pickDateRange();
  }

}
