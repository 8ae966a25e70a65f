package com.lormetia.hairmanager.activity;

import android.content.Intent;

import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

/**
 * Voucher send for dialog choice 0. On success it opens a web page for the customer's phone.
 */
class HMCustomManager2Activity$6 implements HttpResultCallback {
	final HMCustomManager2Activity activity;
	final String phone;

	HMCustomManager2Activity$6(final HMCustomManager2Activity activity, final String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onSuccess(final Map<String, String> map, final String s, final byte[] array) {
		// The parsed codes go into a throwaway list. Only the error string is used.
		final String errorMessage = ResponseParser.parseGiftCustomerCodes(s, new ArrayList<String>());
		if (errorMessage.equals("")) {
			ToastUtils.showToast("代金券已发放成功！", 1);
			final Intent intent = new Intent(this.activity, HMWebViewActivity_.class);
			intent.putExtra("Url", "http://www.raffle.example/index.php?g=Wap&m=Raffle&a=index&tel=" + this.phone);
			this.activity.StartActivity(intent);
			// -1 equals RESULT_OK, telling the caller the voucher was sent.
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
