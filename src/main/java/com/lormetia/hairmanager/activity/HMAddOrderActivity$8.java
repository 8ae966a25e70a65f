package com.lormetia.hairmanager.activity;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.callback.TransferListener;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.Map;

/**
 * Every path that ends the request unlocks the screen: a failing state in onFailure, or either
 * branch of onSuccess.
 */
class HMAddOrderActivity$8 implements TransferListener {

    final com.lormetia.hairmanager.activity.HMAddOrderActivity activity;

    HMAddOrderActivity$8(HMAddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int current, int total) {
    }

    @Override
    public void onFailure(int state) {
        // 0 and -5 are not treated as network errors
        if ((state != 0) && (state != -5)) {
            this.activity.UnlockScreen();
            ToastUtils.showToast("网络异常", 1);
        }
    }

    @Override
    public void onSuccess(Map<String, String> headers, String body, byte[] data) {
        // An empty parse result means the bill was saved. Any other text is the error message
        // shown to the user.
        body = ResponseParser.parseBillSaveResult(body);
        if (body.equals("")) {
            // Only the first cached entry whose sid matches is updated. A null selected sid leaves
            // the list unchanged.
            for (int i = 0; i < UserSessionManager.getInstance().getCustomerList().size(); i++) {
                // The new count comes from the selected customer, not the cached entry, so a count
                // of 4 becomes 5.
                if ((this.activity.selectedCustomer.sid == null) || !((HMRequestCustom2Data) UserSessionManager.getInstance().getCustomerList().get(i)).sid.equals(this.activity.selectedCustomer.sid))
                    continue;
                ((HMRequestCustom2Data) UserSessionManager.getInstance().getCustomerList().get(i)).consume_count = (1 + this.activity.selectedCustomer.consume_count);
                ((HMRequestCustom2Data) UserSessionManager.getInstance().getCustomerList().get(i)).consume_latest = JKConvert.toString(DateTimeUtil.currentTimeSeconds());
                break;
            }
            ToastUtils.showToast("保存成功", 1);
            // -1 is Activity.RESULT_OK, which tells the caller a bill was saved.
            this.activity.setResult(-1);
            this.activity.finish();
        } else {
            ToastUtils.showToast(body, 1);
        }
        this.activity.UnlockScreen();
    }
}
