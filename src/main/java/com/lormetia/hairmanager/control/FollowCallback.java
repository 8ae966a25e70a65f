/*
 * Handles the server reply to a follow request sent from HairManHolder.onFollowClick. On success
 * it raises the session's follow count by one, shows a success toast (关注成功), relabels the button
 * as unfollow and sets the bound data's follow flag to 1. Any other parse message, or a network
 * failure (网络异常), is only shown as a toast. Every path ends by re-enabling the button that
 * onFollowClick disabled.
 */
package com.lormetia.hairmanager.control;

import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.holder.IntHolder;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.Map;

class FollowCallback implements HttpResultCallback {

    final HairManHolder holder;

    FollowCallback(HairManHolder instance) {
        holder = instance;
    }

    @Override
    public void onSuccess(Map<String, String> map, String recvStr, byte[] recvByte) {
        IntHolder ret=new IntHolder(0);
        String msg= ResponseParser.parseFollowResult(recvStr,ret);
        // An empty message is treated as success; any other text is the error shown to the user.
        if(msg.equals("")){
            UserSessionManager.getInstance().setFollows(UserSessionManager.getInstance().getFollows()+1);
            ToastUtils.showToast("关注成功",1);
            holder.followText.setText("取消关注");
            holder.hairManData.follow=1;
        }else{
            ToastUtils.showToast(msg,1);
        }
        holder.followText.setEnabled(true);
    }

    @Override
    public void onFailure(int errorCode) {
        ToastUtils.showToast("网络异常",1);
        holder.followText.setEnabled(true);
    }
}
