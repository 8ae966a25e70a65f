// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (old WeChat open SDK package,
// not served under this name).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiImplV10();
    }
}
