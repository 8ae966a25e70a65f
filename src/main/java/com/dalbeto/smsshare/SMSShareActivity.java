/*
 * Opens the system SMS composer for a number and message taken from the "Number", "Message" and
 * "Type" extras. When the composer returns it reports success (0) or cancel (2) to
 * SmsShareManager.reportResult, using the remembered share type.
 */
package com.dalbeto.smsshare;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.config.JKSystem;

public class SMSShareActivity extends JKBaseActivity {
	private final int requestCode = 1;
	/**
	 * Static, so it outlives this instance: a launch without a "Type" extra, or with -1, keeps the
	 * value from the previous launch.
	 */
	private static int resultType = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent i = getIntent();
		String number = i.getStringExtra("Number");
		String message = i.getStringExtra("Message");
		int type = i.getIntExtra("Type", -1);
		if (type != -1) {
			resultType = type;
		}
		// Only types 0, 2 and 3 open the composer; any other type opens nothing and leaves this
		// activity open without reporting.
		switch (type) {
		case 0:
		case 2:
		case 3: {
			Uri uri = Uri.parse("smsto:" + number);
			// 创建发送短信的Intent
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			intent.putExtra("sms_body", message);
			// 发送短信的界面
			JKBaseActivity a = JKSystem.GetCurrentActivity();
			if (a != null) {
				// The composer is started from JKSystem's current activity, and its result reaches
				// this class's onActivityResult only when that activity is this one.
				a.startActivityForResult(intent, requestCode);
			}
			break;
		}
		default: {
			break;
		}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == this.requestCode) {
			// Result codes other than OK and CANCELED report nothing and leave the activity open.
			if (resultCode == RESULT_OK) {
				SmsShareManager.getInstance().reportResult(0, "分享成功",
						resultType);
				finish();
			} else if (resultCode == RESULT_CANCELED) {
				SmsShareManager.getInstance().reportResult(2, "分享取消",
						resultType);
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
