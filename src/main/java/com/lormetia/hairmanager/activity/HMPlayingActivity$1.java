package com.lormetia.hairmanager.activity;

import com.dalbeto.callback.RefreshListener;

/**
 * The list handles only load-more here; refresh comes from the pull layout.
 */
class HMPlayingActivity$1
    implements RefreshListener {

  final HMPlayingActivity activity;

  HMPlayingActivity$1(HMPlayingActivity activity) {
    this.activity = activity;
  }

  public void onRefresh() {
  }

  public void onLoadMore() {
    activity.loadData(2);
  }

}
