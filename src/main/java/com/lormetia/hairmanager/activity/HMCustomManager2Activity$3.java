package com.lormetia.hairmanager.activity;

import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

/**
 * Result of the customer list fetch. The mode says whether it came from the first load or a
 * refresh.
 */
class HMCustomManager2Activity$3 implements HttpResultCallback {
	final HMCustomManager2Activity activity;
	final int mode;

	HMCustomManager2Activity$3(final HMCustomManager2Activity activity, final int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onSuccess(final Map<String, String> map, final String s, final byte[] array) {
		final ArrayList<HMRequestCustom2Data> list = new ArrayList<HMRequestCustom2Data>();
		final String errorMessage = ResponseParser.parseCustomList(s, list);
		// An empty error string means the parse succeeded.
		if (errorMessage.equals("")) {
			this.activity.customList.clear();
			this.activity.customList.addAll(list);
			this.activity.adapter.notifyDataSetChanged();
			// Child 4 is shown for an empty result and child 0 otherwise.
			if (list.size() == 0) {
				this.activity.statusSwitcher.setDisplayedChild(4);
			} else {
				this.activity.statusSwitcher.setDisplayedChild(0);
			}
			if (this.mode == 1) {
				this.activity.refreshLayout.stopRefreshing();
			}
			// Refills the list from the session list and selects the All tab, replacing the
			// entries added above.
			this.activity.filterAll();
		} else {
			ToastUtils.showToast(errorMessage, 1);
			this.activity.statusSwitcher.setDisplayedChild(2);
			if (this.mode == 1) {
				this.activity.refreshLayout.stopRefreshing();
			}
		}
	}

	@Override
	public void onFailure(final int n) {
		ToastUtils.showToast("网络异常", 1);
		// On failure, mode 0 shows child 1 and mode 1 only stops the refresh spinner.
		if (this.mode == 0) {
			this.activity.statusSwitcher.setDisplayedChild(1);
		} else if (this.mode == 1) {
			this.activity.refreshLayout.stopRefreshing();
		}
	}
}
