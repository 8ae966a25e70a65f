/*
 * Handles the reply to the member request made by HMBindingActivity.loadMembers. A good parse
 * replaces bindingList in place, notifies the adapter and makes the member title visible. A parse
 * error or a network failure only shows a toast and leaves the list as it was.
 */
package com.lormetia.hairmanager.activity;

import android.view.View;

import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.bean.HMBindingData;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

class BindingMembersCallback implements HttpResultCallback {
    final HMBindingActivity activity;

    BindingMembersCallback(HMBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Map<String, String> responseHeaders, String content, byte[] responseBytes) {
        ArrayList<HMBindingData> list = new ArrayList<>();
        String errorStr = ResponseParser.parseBindingMembers(content, list);

        if (errorStr.equals("")) {
            activity.bindingList.clear();
            activity.bindingList.addAll(list);
            activity.adapter.notifyDataSetChanged();

            activity.memberTitleView.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showToast(errorStr, 1);
        }

        // UnlockScreen runs on every path, pairing with the LockScreen call in loadMembers.
        activity.UnlockScreen();
    }

    @Override
    public void onFailure(int responseCode) {
        ToastUtils.showToast("网络异常", 1);
        activity.UnlockScreen();
    }
}
