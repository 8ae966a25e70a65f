package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends a click on the back icon to goBack on the activity.
 */
class HMOrderListActivity_$1
    implements View.OnClickListener {

  final HMOrderListActivity_ activity;

  HMOrderListActivity_$1(HMOrderListActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.goBack();
  }

}
