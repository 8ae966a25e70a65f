/*
 * Starts phone and messaging screens for a number from whichever activity is current: call places
 * the call at once, dial opens the dialer with the number filled in, and sendSms opens a message
 * composer. Each one does nothing when no activity is current.
 */
package com.dalbeto.smsshare.sms;

import android.content.Intent;
import android.net.Uri;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.ToastUtils;

public class PhoneCaller {
	public static void call(String phoneNumber) {
		Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNumber));
		// \u83b7\u53d6\u5f53\u524d\u6d3b\u52a8
		JKBaseActivity Activity = JKSystem.GetCurrentActivity();
		if (Activity != null)
			Activity.startActivity(intent);
	}
	
	public static void dial(String phoneNumber) {
		Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber));
		// \u83b7\u53d6\u5f53\u524d\u6d3b\u52a8
		JKBaseActivity Activity = JKSystem.GetCurrentActivity();
		if (Activity != null) {
			// Only dial catches a failed launch, such as when no app handles the intent, and shows
			// a toast in its place.
			try {
				Activity.startActivity(intent);
			}
			catch (Exception e) {
				ToastUtils.showToast("\u65e0\u6cd5\u62e8\u6253\u7535\u8bdd", 1);
			}
		}
	}
	
	public static void sendSms(String phoneNumber) {
		Uri smsToUri = Uri.parse("smsto:" + phoneNumber);
		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
		// The message body is preset to empty, so the user writes the text in the composer.
		intent.putExtra("sms_body", "");
		// \u83b7\u53d6\u5f53\u524d\u6d3b\u52a8
		JKBaseActivity Activity = JKSystem.GetCurrentActivity();
		if (Activity != null)
			Activity.startActivity(intent);
	}
}
