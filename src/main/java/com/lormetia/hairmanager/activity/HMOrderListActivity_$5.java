package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends a click on the today label to selectToday on the activity.
 */
class HMOrderListActivity_$5
    implements View.OnClickListener {

  final HMOrderListActivity_ activity;

  HMOrderListActivity_$5(HMOrderListActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.selectToday();
  }

}
