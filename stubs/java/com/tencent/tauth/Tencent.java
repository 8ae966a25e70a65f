// Stand-in for the QQ open SDK's com.tencent.tauth.Tencent (Tencent's closed QQ SDK, not served),
// under the shrunk member names the code calls: a(String) = setOpenId, a(String, String) =
// setAccessToken, a(Activity, Bundle, IUiListener) = shareToQQ, b(...) = shareToQzone, c(...) and
// d(...) = the other share targets, a() = releaseResource. No QQ can be had here: a share whose
// arguments the SDK would refuse gets onError(-6); any other is answered as sent (onComplete with
// {"ret":0}) on the main thread. No QQ screen is ever started, so there are no QQ activity results.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

public class Tencent {
    private final String appId;
    private String openId = null;
    private String accessToken = null;
    private String expiresIn = null;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void a(String openId) {
        this.openId = openId;
    }

    public void a(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    /** To QQ: req_type 5 shares the local image imageLocalUrl; otherwise title and targetUrl make a link. */
    public void a(Activity activity, Bundle params, IUiListener listener) {
        boolean valid;
        if (params.getInt("req_type", 1) == 5) {
            String image = params.getString("imageLocalUrl");
            valid = image != null && new File(image).isFile();
        } else {
            valid = filled(params.getString("title")) && filled(params.getString("targetUrl"));
        }
        answer(valid, listener);
    }

    /** To QZone: a link with title, targetUrl and its image list imageUrl. */
    public void b(Activity activity, Bundle params, IUiListener listener) {
        ArrayList<String> images = params.getStringArrayList("imageUrl");
        answer(filled(params.getString("title")) && filled(params.getString("targetUrl")) && images != null && !images.isEmpty(), listener);
    }

    public void c(Activity activity, Bundle params, IUiListener listener) {
        answer(filled(params.getString("title")) || params.getStringArrayList("file_data") != null, listener);
    }

    public void d(Activity activity, Bundle params, IUiListener listener) {
        answer(filled(params.getString("title")) || params.getStringArrayList("file_data") != null, listener);
    }

    public void a() {
        openId = null;
        accessToken = null;
        expiresIn = null;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    private void answer(final boolean valid, final IUiListener listener) {
        final boolean ok = valid && filled(appId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null)
                    return;
                if (!ok) {
                    listener.onError(new UiError(-6, "传入参数有误!"));
                    return;
                }
                try {
                    listener.onComplete(new JSONObject().put("ret", 0));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    private static boolean filled(String value) {
        return value != null && value.length() > 0;
    }
}
