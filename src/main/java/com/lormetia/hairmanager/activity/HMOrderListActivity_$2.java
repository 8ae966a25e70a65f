package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends a click on the add icon to addOrder on the activity.
 */
class HMOrderListActivity_$2
    implements View.OnClickListener {

  final HMOrderListActivity_ activity;

  HMOrderListActivity_$2(HMOrderListActivity_ activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.addOrder();
  }

}
