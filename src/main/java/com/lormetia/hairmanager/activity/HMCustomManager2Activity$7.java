package com.lormetia.hairmanager.activity;

import android.content.Intent;

import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

/**
 * Voucher send for dialog choice 1. On success it shows the result screen with the issued codes.
 */
class HMCustomManager2Activity$7 implements HttpResultCallback {
	final HMCustomManager2Activity activity;
	final String name;
	final String phone;

	HMCustomManager2Activity$7(final HMCustomManager2Activity activity, final String name, final String phone) {
		this.activity = activity;
		this.name = name;
		this.phone = phone;
	}

	@Override
	public void onSuccess(final Map<String, String> map, final String s, final byte[] array) {
		final ArrayList<String> list = new ArrayList<String>();
		// Fills list with the codes returned by the server, and they are passed on as CardList.
		final String errorMessage = ResponseParser.parseGiftCustomerCodes(s, list);
		if (errorMessage.equals("")) {
			ToastUtils.showToast("代金券已发放成功！", 1);
			final Intent intent = new Intent(this.activity, HMSendCustomResultActivity_.class);
			intent.putExtra("CardNum", this.activity.cardNum);
			intent.putExtra("Name", this.name);
			intent.putExtra("Phone", this.phone);
			intent.putExtra("CardList", list);
			// The vouchers were just issued, so they are marked unused and shareable.
			intent.putExtra("Used", false);
			intent.putExtra("Share", true);
			this.activity.StartActivity(intent);
			// -1 equals RESULT_OK, and this screen closes once the result screen is started.
			this.activity.setResult(-1);
			this.activity.finish();
		} else {
			ToastUtils.showToast(errorMessage, 1);
		}
		// Unlocked on both success and error, matching the LockScreen call before the request.
		this.activity.UnlockScreen();
	}

	@Override
	public void onFailure(final int n) {
		ToastUtils.showToast("网络异常", 1);
		this.activity.UnlockScreen();
	}
}
