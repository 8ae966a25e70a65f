/*
 * Writes each field of a WechatLoginData to ConfigStore under its own WECHAT_LOGIN_ key, strings
 * and longs by type and the scope as a string list.
 */
package com.dalbeto.wechatshare.login;

import com.dalbeto.config.ConfigStore;
import com.dalbeto.wechatshare.bean.WechatLoginData;

public class WechatLoginStorage {


    /**
     * Reads every getter of loginData, so a null argument fails on the first line before anything
     * is written.
     */
    public static void saveLoginData(WechatLoginData loginData)
    {
        ConfigStore.putString("WECHAT_LOGIN_APPID", loginData.getAppId());
        ConfigStore.putString("WECHAT_LOGIN_OPENID", loginData.getOpenId());
        ConfigStore.putString("WECHAT_LOGIN_ACCESSTOKEN", loginData.getAccessToken());
        ConfigStore.putString("WECHAT_LOGIN_REFRESHSTOKEN", loginData.getRefreshToken());

        ConfigStore.putString("WECHAT_LOGIN_EXPIRES", loginData.getExpiresIn());
        ConfigStore.putLong("WECHAT_LOGIN_EXPIRESTIME", loginData.getExpiresTime());
        ConfigStore.putLong("WECHAT_LOGIN_REFRESHEXPIRES", loginData.getRefreshExpireTime());

        ConfigStore.putStringList("WECHAT_LOGIN_SCOPE", loginData.getScope());
    }
}
