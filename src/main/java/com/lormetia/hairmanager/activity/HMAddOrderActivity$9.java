package com.lormetia.hairmanager.activity;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.Map;

/**
 * Handles the result the same way as the progress listener, but failures arrive through onFailure.
 */
class HMAddOrderActivity$9 implements HttpResultCallback {
    final com.lormetia.hairmanager.activity.HMAddOrderActivity activity;

    HMAddOrderActivity$9(HMAddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Map<String, String> headers, String body, byte[] data) {
        // An empty result means saved. Otherwise str is the message to show.
        String str = ResponseParser.parseBillSaveResult(body);
        if (str.equals("")) {
            for (int i = 0; i < UserSessionManager.getInstance().getCustomerList().size(); i++) {
                // A null selected sid skips every entry. A match gets the selected customer's
                // count plus one, and the loop stops at the first match.
                if ((this.activity.selectedCustomer.sid == null) || (!((HMRequestCustom2Data) UserSessionManager.getInstance().getCustomerList().get(i)).sid.equals(this.activity.selectedCustomer.sid)))
                    continue;
                ((HMRequestCustom2Data) UserSessionManager.getInstance().getCustomerList().get(i)).consume_count = (1 + this.activity.selectedCustomer.consume_count);
                ((HMRequestCustom2Data) UserSessionManager.getInstance().getCustomerList().get(i)).consume_latest = JKConvert.toString(DateTimeUtil.currentTimeSeconds());
                break;
            }
            ToastUtils.showToast("保存成功", 1);
            this.activity.setResult(-1);
            this.activity.finish();
        } else {
            ToastUtils.showToast(str, 1);
        }
        this.activity.UnlockScreen();
    }

    @Override
    public void onFailure(int errorCode) {
        // Every error code gets the same unlock and network-error toast. The code itself is not
        // inspected.
        this.activity.UnlockScreen();
        ToastUtils.showToast("网络异常", 1);
    }
}
