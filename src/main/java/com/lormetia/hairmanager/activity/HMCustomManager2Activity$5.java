package com.lormetia.hairmanager.activity;

import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

/**
 * Saves a test result after returning from the detail screen, and patches the session cache to
 * match.
 */
class HMCustomManager2Activity$5 implements HttpResultCallback {
	final HMCustomManager2Activity activity;
	final HMRequestCustom2Data data;

	HMCustomManager2Activity$5(final HMCustomManager2Activity activity, final HMRequestCustom2Data data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void onSuccess(final Map<String, String> map, final String s, final byte[] array) {
		final String errorMessage = ResponseParser.parseModifyCustom(s, new StringBuilder());
		// An empty error string means the server accepted the update.
		if (errorMessage.equals("")) {
			final ArrayList<HMRequestCustom2Data> customerList = UserSessionManager.getInstance().getCustomerList();
			for (int index = 0; index < customerList.size(); index++) {
				// Patches the cached entry with the same sid so the session list agrees with the
				// server without a refetch. Only the first match is changed.
				if (customerList.get(index).sid.equals(this.data.sid)) {
					// Same colour, face, style, hair order as the request, so the column updated
					// locally is the one that was sent.
					if (this.activity.colorResult != null) {
						customerList.get(index).colortest = this.activity.colorResult;
					} else if (this.activity.faceResult != null) {
						customerList.get(index).facetest = this.activity.faceResult;
					} else if (this.activity.styleResult != null) {
						customerList.get(index).styletest = this.activity.styleResult;
					} else if (this.activity.hairResult != null) {
						customerList.get(index).hairtest = this.activity.hairResult;
					}
					break;
				}
			}
			// Closes the screen only on success. On error the user stays here and can retry.
			this.activity.finish();
			ToastUtils.showToast("保存成功", 1);
		} else {
			ToastUtils.showToast(errorMessage, 1);
		}
		// Unlocked on every path, matching the LockScreen call made before the request.
		this.activity.UnlockScreen();
	}

	@Override
	public void onFailure(final int n) {
		ToastUtils.showToast("网络异常", 1);
		this.activity.UnlockScreen();
	}
}
