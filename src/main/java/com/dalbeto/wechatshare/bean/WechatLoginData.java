/*
 * Holds a WeChat login result: app id, access and refresh tokens, open id, expiry values and the
 * granted scope list, all set at once by create and read back through getters, as
 * WechatLoginStorage does when it persists them.
 */
package com.dalbeto.wechatshare.bean;

import com.dalbeto.login.bean.LoginData;

import java.util.ArrayList;

/**
 * 微信登陆返回内容
 */
public class WechatLoginData extends LoginData {


    private String appId = "";
    private String accessToken = "";
    private String refreshToken = "";
    private String openId = "";

    /**
     * Kept as the text given, separate from the numeric expiresTime; storage writes the two under
     * different keys.
     */
    private String expiresIn = "";
    private ArrayList<String> scope = new ArrayList<String>();

    private long expiresTime = 0;
    private long refreshExpireTime = 0;

    public static WechatLoginData create(String appId, String accessToken, String refreshToken, String openId, String expiresIn, long expiresTime,long refreshExpireTime, ArrayList<String> scope)
    {
        WechatLoginData data = new WechatLoginData();

        data.appId = appId;
        data.accessToken = accessToken;
        data.refreshToken = refreshToken;
        data.openId = openId;
        data.expiresIn = expiresIn;
        data.expiresTime = expiresTime;
        data.refreshExpireTime = refreshExpireTime;
        // The list is stored by reference, not copied, so later changes by the caller show through
        // getScope.
        data.scope = scope;

        return data;
    }

    public String getAppId() {
        return appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public ArrayList<String> getScope() {
        return scope;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getRefreshExpireTime() {
        return refreshExpireTime;
    }
}
