/*
 * Opens the zxing CaptureActivity as soon as it is created, then turns the reply into a single
 * dispatch: the "Content" extra on RESULT_OK, or null otherwise, followed by finish.
 */
package com.dalbeto.qrcodere.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.client.android.CaptureActivity;
import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.qrcodere.QRCodeResultDispatcher;

public class QRCodeReActivity extends JKBaseActivity {

	/**
	 * Lets onActivityResult tell the scanner's reply apart from other results.
	 */
	private final int requestCode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = new Intent(this, CaptureActivity.class);
		StartActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == this.requestCode) {
			if (resultCode == RESULT_OK) {
				// Assumes a RESULT_OK reply always carries an intent; data is dereferenced without
				// a null check.
				String result = data.getStringExtra("Content");
				QRCodeResultDispatcher.getInstance().dispatchResult(result);
			} else {
				QRCodeResultDispatcher.getInstance().dispatchResult(null);
			}
			// Only a reply to this request finishes the activity; replies with other request codes
			// leave it open.
			finish();
		}
	}

}
