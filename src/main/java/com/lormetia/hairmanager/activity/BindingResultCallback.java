/*
 * Handles the reply to the bind request from HMBindingAccountActivity.onBindClicked. On success
 * the parser fills the hairdresser name into a builder, and the name is shown in a confirm dialog
 * whose button ends the activity with RESULT_OK. Errors and failures only show a toast.
 */
package com.lormetia.hairmanager.activity;

import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.Map;

class BindingResultCallback implements HttpResultCallback {
    final HMBindingAccountActivity activity;

    BindingResultCallback(HMBindingAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Map<String, String> responseHeaders, String content, byte[] responseBytes) {
        StringBuilder hairdresser = new StringBuilder();
        String errorStr = ResponseParser.parseBindResult(content, hairdresser);

        if (errorStr.equals("")) {
            // Every path unlocks the screen; on success it is unlocked before the dialog opens.
            activity.UnlockScreen();
            DialogUtils.showConfirm(activity, "提示", "已经成功绑定发型师" + hairdresser.toString(), "确定", new BindingSuccessListener(this));
        } else {
            activity.UnlockScreen();
            ToastUtils.showToast(errorStr, 1);
        }
    }

    @Override
    public void onFailure(int responseCode) {
        activity.UnlockScreen();
        ToastUtils.showToast("网络异常", 1);
    }
}
