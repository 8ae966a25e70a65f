/*
 * Confirm-button handler for the bind success dialog. It reaches the account activity through the
 * callback's field, sets RESULT_OK so HMBindingActivity reloads its members, and finishes.
 */
package com.lormetia.hairmanager.activity;

import android.app.Activity;
import android.content.DialogInterface;

class BindingSuccessListener implements android.content.DialogInterface.OnClickListener {
    final BindingResultCallback callback;

    BindingSuccessListener(BindingResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
