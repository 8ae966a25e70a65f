/*
 * Counts down the owner's pendingCount once for each SENT_SMS_ACTION broadcast, one per message
 * part. Success is reported only when the count reaches 0 on an OK result, and the first error
 * reports failure and pins the count at -1 so that later broadcasts stay silent. Example: 3 parts
 * give 3→2 (OK), 2→1 (generic failure, reported, count set to -1), then -1→-2 (OK, not 0, silent).
 */
package com.dalbeto.smsshare;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.dalbeto.share.callback.ShareCallback;

class SmsSendReceiver extends BroadcastReceiver {
	final ShareCallback callback;
	final SmsShareManager owner;

	SmsSendReceiver(SmsShareManager owner2, ShareCallback callback) {
		this.owner = owner2;
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Decrements before looking at the result code, so codes not listed below still count down
		// without reporting.
		owner.pendingCount--;
		switch (getResultCode()) {
		case Activity.RESULT_OK: {
			if (callback != null) {
				if (owner.pendingCount == 0) {
					callback.onShareResult(0, "发送成功", 0);
				}
			}
			break;
		}
		case SmsManager.RESULT_ERROR_GENERIC_FAILURE: {
			if (callback != null) {
				// Fails after an earlier error, since that error left the count at -1 and this
				// broadcast lowered it to -2.
				if (owner.pendingCount >= 0) {
					callback.onShareResult(1, "手机故障", 0);
				}
			}
			owner.pendingCount = -1;
			break;
		}
		case SmsManager.RESULT_ERROR_RADIO_OFF: {
			if (callback != null) {
				if (owner.pendingCount >= 0) {
					callback.onShareResult(1, "发送短信功能被关闭", 0);
				}
			}
			owner.pendingCount = -1;
			break;
		}
		case SmsManager.RESULT_ERROR_NULL_PDU: {
			if (callback != null) {
				if (owner.pendingCount >= 0) {
					callback.onShareResult(1, "无效的PDU", 0);
				}
			}
			owner.pendingCount = -1;
			break;
		}
		}
	}
}
