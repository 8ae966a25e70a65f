// Stand-in for the WeChat SDK's IWXAPI implementation together with the WeChat app it talks to (old
// WeChat open SDK package, not served under this name). No WeChat can be had here: this one answers
// in its place. A request whose arguments the SDK would refuse is refused (sendReq false); otherwise
// the answer goes, on the main thread, to the handler last given to handleIntent (the entry activity):
// a share is answered as sent (errCode 0), a sign-in with errCode 0, the request's state and a fresh
// one-off code, and a payment is never made (errCode -1, unpaid).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

class WXApiImplV10 implements IWXAPI {
    // The API level of a WeChat that shares to moments.
    private static final int SUPPORTED_API = 0x21020001;

    private IWXAPIEventHandler handler = null;

    @Override
    public boolean registerApp(String appId) {
        return appId != null && appId.length() > 0;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return getWXAppSupportAPI() >= SUPPORTED_API;
    }

    @Override
    public int getWXAppSupportAPI() {
        return SUPPORTED_API;
    }

    /** No intent here comes from WeChat; the handler is kept to receive the answers to sendReq. */
    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        this.handler = handler;
        return false;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null || !req.checkArgs())
            return false;
        final BaseResp resp;
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.errCode = 0;
            auth.state = ((SendAuth.Req) req).state;
            auth.code = UUID.randomUUID().toString().replace("-", "");
            resp = auth;
        } else if (req instanceof SendMessageToWX.Req) {
            resp = new SendMessageToWX.Resp();
            resp.errCode = 0;
        } else if (req instanceof PayReq) {
            resp = new PayResp();
            resp.errCode = -1;
            resp.errStr = "unpaid";
        } else {
            return false;
        }
        resp.transaction = req.transaction;
        final IWXAPIEventHandler target = handler;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onResp(resp);
                }
            });
        }
        return true;
    }
}
