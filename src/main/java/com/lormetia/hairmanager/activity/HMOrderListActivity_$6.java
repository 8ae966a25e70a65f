package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends a click on the week label to selectThisWeek on the activity.
 */
class HMOrderListActivity_$6
    implements View.OnClickListener {

  final HMOrderListActivity_ activity;

  HMOrderListActivity_$6(HMOrderListActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.selectThisWeek();
  }

}
