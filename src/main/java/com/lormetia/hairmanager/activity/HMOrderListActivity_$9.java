package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends a click on the last-week label to selectLastWeek on the activity.
 */
class HMOrderListActivity_$9
    implements View.OnClickListener {

  final HMOrderListActivity_ activity;

  HMOrderListActivity_$9(HMOrderListActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.selectLastWeek();
  }

}
