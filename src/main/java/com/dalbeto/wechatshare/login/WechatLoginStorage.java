package com.dalbeto.wechatshare.login;

import com.dalbeto.config.ConfigStore;
import com.dalbeto.wechatshare.bean.WechatLoginData;

public class WechatLoginStorage {


    /**
     * Each field is written under a fixed WECHAT_LOGIN_ key, and readers must use the same
     * strings, including WECHAT_LOGIN_REFRESHSTOKEN as spelled. A null loginData throws before
     * anything is written.
     */
    public static void saveLoginData(WechatLoginData loginData)
    {
        ConfigStore.put("WECHAT_LOGIN_APPID", loginData.getAppId());
        ConfigStore.put("WECHAT_LOGIN_OPENID", loginData.getOpenId());
        ConfigStore.put("WECHAT_LOGIN_ACCESSTOKEN", loginData.getAccessToken());
        ConfigStore.put("WECHAT_LOGIN_REFRESHSTOKEN", loginData.getRefreshToken());

        ConfigStore.put("WECHAT_LOGIN_EXPIRES", loginData.getExpiresIn());
        ConfigStore.put("WECHAT_LOGIN_EXPIRESTIME", loginData.getExpiresTime());
        ConfigStore.put("WECHAT_LOGIN_REFRESHEXPIRES", loginData.getRefreshExpireTime());

        ConfigStore.put("WECHAT_LOGIN_SCOPE", loginData.getScope());
    }
}
