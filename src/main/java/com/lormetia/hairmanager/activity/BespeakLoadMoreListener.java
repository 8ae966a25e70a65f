/*
 * Registered on the list view. A load-more event becomes loadPage(2), which requests page
 * pageIndex and appends its rows.
 */
package com.lormetia.hairmanager.activity;

import com.dalbeto.callback.RefreshListener;

class BespeakLoadMoreListener implements RefreshListener {
    final HMBespeakListActivity activity;

    BespeakLoadMoreListener(HMBespeakListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        activity.loadPage(2);
    }
}
