package com.lormetia.hairmanager.activity;

import com.dalbeto.callback.RefreshListener;

/**
 * Pull-to-refresh reloads from page 1; load-more is left to the list.
 */
class HMPlayingActivity$2
    implements RefreshListener {

  final HMPlayingActivity activity;

  HMPlayingActivity$2(HMPlayingActivity activity) {
    this.activity = activity;
  }

  public void onRefresh() {
    activity.loadData(1);
  }

  public void onLoadMore() {
  }

}
