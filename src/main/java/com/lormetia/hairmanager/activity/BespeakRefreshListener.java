/*
 * Registered on the pull-to-refresh control. A refresh event becomes loadPage(1), which goes back
 * to the first page and replaces the rows.
 */
package com.lormetia.hairmanager.activity;

import com.dalbeto.callback.RefreshListener;

class BespeakRefreshListener implements RefreshListener {
    final HMBespeakListActivity activity;

    BespeakRefreshListener(HMBespeakListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadPage(1);
    }

    @Override
    public void onLoadMore() {

    }
}
