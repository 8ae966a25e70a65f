package com.lormetia.hairmanager.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes only the raw list position to onOrderClick; the row view and id are dropped.
 */
class HMOrderListActivity_$3
    implements AdapterView.OnItemClickListener {

  final HMOrderListActivity_ activity;

  HMOrderListActivity_$3(HMOrderListActivity_ activity) {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.onOrderClick(position);
  }

}
