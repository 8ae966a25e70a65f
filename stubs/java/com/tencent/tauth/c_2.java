// Stand-in for the QQ open SDK's Tencent under the shrunk name com.tencent.tauth.c_2 that
// OpenQQLoginActivity uses (Tencent's closed QQ SDK, not served): static a(String, Context) =
// createInstance, a(String) = setOpenId, a(String, String) = setAccessToken, a(Activity, String, b_2)
// = login, static a(Intent, b_2) = handleResultData. No QQ can be had here: a login without an app id
// gets onError(110404); any other is granted on the main thread with a fresh open id and access token
// valid for 90 days, as QQ answers. No QQ screen is ever started, so there are no results to handle.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class c_2 {
    private final String appId;
    private String openId = null;
    private String accessToken = null;
    private String expiresIn = null;

    private c_2(String appId) {
        this.appId = appId;
    }

    public static c_2 a(String appId, Context context) {
        return new c_2(appId);
    }

    public void a(String openId) {
        this.openId = openId;
    }

    public void a(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public int a(Activity activity, String scope, final b_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null)
                    return;
                if (appId == null || appId.length() == 0) {
                    listener.onError(new d(110404));
                    return;
                }
                openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                expiresIn = "7776000";
                try {
                    listener.onComplete(new JSONObject().put("ret", 0).put("openid", openId)
                            .put("access_token", accessToken).put("expires_in", expiresIn));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        return 0;
    }

    public static boolean a(Intent data, b_2 listener) {
        return false;
    }
}
