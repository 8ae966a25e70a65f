/*
 * Provides SMS sharing through one lazily created instance. Text with code 1, image-text and links
 * go to SMSShareActivity, which opens the composer and reports back through reportResult. Any
 * other text code is sent directly with SmsManager, split into parts whose count is kept in
 * pendingCount, and a fresh SmsSendReceiver reports the send result straight to that call's
 * callback. Authorization always succeeds immediately.
 */
package com.dalbeto.smsshare;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.config.JKSystem;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.share.ShareBase;
import com.dalbeto.share.data.ListItemBase;
import com.dalbeto.share.data.SelectableItem;
import com.dalbeto.share.bean.AuthParamsBase;
import com.dalbeto.share.data.ValueItem;
import com.dalbeto.share.callback.ShareCallback;
import com.dalbeto.share.callback.AuthCallback;
import com.dalbeto.smsshare.model.DataItem;
import com.dalbeto.smsshare.model.SubtitledItem;
import com.dalbeto.smsshare.model.TitledItem;

import java.util.List;

public class SmsShareManager extends ShareBase {

	private static SmsShareManager instance = null;
	private ShareCallback callback = null;
	/**
	 * Parts still waiting for a sent broadcast, or a negative value after a send error;
	 * package-private so SmsSendReceiver can update it, and any positive value blocks new text
	 * shares.
	 */
	int pendingCount = 0;
	/**
	 * Kept with the activity it was registered on, so the next direct send can unregister it from
	 * that same activity.
	 */
	private SmsSendReceiver sendReceiver = null;
	private JKBaseActivity receiverActivity = null;

	public static SmsShareManager getInstance() {
		if (instance == null) {
			instance = new SmsShareManager();
		}
		return instance;
	}

	@Override
	protected void shareText(ValueItem data, ShareCallback callback) {
		this.callback = callback;
		if (!(data instanceof DataItem)) {
			// 报错
			if (callback != null) {
				callback.onShareResult(3, "缺少参数", 0);
			}
		} else {
			// Only a positive count blocks; 0 after a completed send and a negative count after an
			// error both let a new send start.
			if (pendingCount > 0) {
				if (callback != null) {
					callback.onShareResult(1, "手机正在发送短信中,请稍后再试", 0);
				}
			} else {
				DataItem si = (DataItem) data;
				// Code 1 sends through the composer with Type 0 instead of sending directly.
				if (si.getCode() == 1) {
					Intent i = new Intent(JKSystem.GetCurrentActivity(),
							SMSShareActivity.class);
					i.putExtra("Number", si.getValue());
					i.putExtra("Message", si.getContent());
					i.putExtra("Type", 0);
					JKBaseActivity a = JKSystem.GetCurrentActivity();
					if (a != null) {
						a.startActivity(i);
					}
				} else {
					// Every part shares this one sent PendingIntent, so each part produces one
					// broadcast that the receiver counts down.
					Intent sentIntent = new Intent("SENT_SMS_ACTION");
					PendingIntent sentPI = PendingIntent.getBroadcast(
							JKDebug.hContext, 0, sentIntent, 0);
					JKBaseActivity activity = JKSystem.GetCurrentActivity();
					// With no current activity nothing is sent, nothing is registered and no
					// callback fires.
					if (activity != null) {
						// A new receiver is registered for each send, replacing the previous one,
						// and bound to this request's callback.
						if (sendReceiver != null) {
							try {
								receiverActivity.unregisterReceiver(sendReceiver);
							} catch (IllegalArgumentException e) {
								// already released together with its activity
							}
						}
						sendReceiver = new SmsSendReceiver(this, callback);
						receiverActivity = activity;
						activity.registerReceiver(sendReceiver,
								new IntentFilter("SENT_SMS_ACTION"));
						Intent deliverIntent = new Intent("DELIVERED_SMS_ACTION");
						PendingIntent deliverPI = PendingIntent.getBroadcast(
								JKDebug.hContext, 0, deliverIntent, 0);
						SmsManager smsManager = SmsManager.getDefault();
						// The content is split into SMS-sized parts; a message needing 3 parts
						// sets pendingCount to 3, and success is reported after the third OK
						// broadcast.
						List<String> msg = smsManager.divideMessage(si
								.getContent());
						// Set before any part is sent, so the receiver's countdown starts from the
						// full part count.
						pendingCount = msg.size();

						for (String text : msg) {
							smsManager.sendTextMessage(si.getValue(), null,
									text, sentPI, deliverPI);
						}
					}
				}
			}
		}
	}

	@Override
	public void shareImageText(ListItemBase data, ShareCallback callback) {
		this.callback = callback;
		if (!(data instanceof TitledItem)) {
			// 报错
			if (callback != null) {
				callback.onShareResult(3, "缺少参数", 2);
			}
		} else {
			TitledItem si = (TitledItem) data;
			Intent i = new Intent(JKSystem.GetCurrentActivity(),
					SMSShareActivity.class);
			// The item's title is used as the recipient number and its style as the message body.
			i.putExtra("Number", si.getTitle());
			i.putExtra("Message", si.getStyle());
			i.putExtra("Type", 2);
			JKBaseActivity a = JKSystem.GetCurrentActivity();
			if (a != null) {
				a.startActivity(i);
			}
		}
	}

	@Override
	protected void shareLink(SelectableItem data, ShareCallback callback) {
		this.callback = callback;
		if (!(data instanceof SubtitledItem)) {
			// 报错
			if (callback != null) {
				callback.onShareResult(3, "缺少参数", 3);
			}
		} else {
			SubtitledItem si = (SubtitledItem) data;
			Intent i = new Intent(JKSystem.GetCurrentActivity(),
					SMSShareActivity.class);
			// The item's subtitle is used as the recipient number and its thumb URL as the message
			// body.
			i.putExtra("Number", si.getSubtitle());
			i.putExtra("Message", si.getThumbUrl());
			i.putExtra("Type", 3);
			JKBaseActivity a = JKSystem.GetCurrentActivity();
			if (a != null) {
				a.startActivity(i);
			}
		}
	}

	/**
	 * Called by SMSShareActivity; only the first report is delivered while the reported flag stays
	 * true, and direct sends bypass this because SmsSendReceiver calls its own callback.
	 */
	public void reportResult(int code, String message, int type) {
		if (reported == false) {
			reported = true;
			if (callback != null) {
				callback.onShareResult(code, message, type);
			}
		}
	}

	@Override
	public boolean isAuthorized() {
		// Always true, so no authorization step is needed before sharing.
		return true;
	}

	@Override
	protected void authorize(AuthCallback result, AuthParamsBase o) {
		// Answers synchronously with status 0; result must be non-null since it is used without a
		// check.
		result.onAuthResult(0, "分享授权成功");
	}

}
