/*
 * Carries the WeChat app id that WechatShareManager.authorize registers; create is the only shown
 * way to set it.
 */
package com.dalbeto.wechatshare.bean;

import com.dalbeto.share.bean.AuthParamsBase;

/**
 * 微信分享授权参数
 */
public class WechatAuthParams extends AuthParamsBase
{
    private String appId = "";

    public static WechatAuthParams create(String appId)
    {
        WechatAuthParams params = new WechatAuthParams();
        params.appId = appId;

        return params;
    }

    public String getAppId() {
        return appId;
    }
}
