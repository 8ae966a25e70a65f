package com.lormetia.hairmanager.activity;

import com.dalbeto.callback.RefreshListener;

/**
 * Pull-to-refresh always reloads with mode 1.
 */
class HMCustomManager2Activity$2 implements RefreshListener {
	final HMCustomManager2Activity activity;

	HMCustomManager2Activity$2(final HMCustomManager2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		this.activity.loadCustoms(1);
	}

	/**
	 * Paging is not used, so load-more does nothing.
	 */
	@Override
	public void onLoadMore() {

	}
}
