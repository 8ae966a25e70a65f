/*
 * Persists one OpenQQLoginInfo in ConfigStore under fixed OPENQQ_LOGIN_* keys and rebuilds it from
 * them; a stored app id equal to the empty string means no saved login.
 */
package com.dalbeto.openqqshare.storage;

import com.dalbeto.config.ConfigStore;
import com.dalbeto.openqqshare.bean.OpenQQLoginInfo;

public class LoginStorage {

    /**
     * login must be non-null; each field goes to its own key in a separate call, and a new save
     * overwrites every key.
     */
    public static void saveLogin(OpenQQLoginInfo login) {
        ConfigStore.putString("OPENQQ_LOGIN_APPID", login.getAppId());
        ConfigStore.putString("OPENQQ_LOGIN_OPENID", login.getOpenId());
        ConfigStore.putString("OPENQQ_LOGIN_ACCESSTOKEN", login.getAccessToken());
        ConfigStore.putString("OPENQQ_LOGIN_EXPIRES", login.getExpires());
        ConfigStore.putLong("OPENQQ_LOGIN_EXPIRESTIME", login.getExpiresTime());
        ConfigStore.putStringList("OPENQQ_LOGIN_SCOPE",login.getScope());
    }

    public static OpenQQLoginInfo loadLogin() {
        // Presence is judged by the app id alone: after saving a login whose app id is empty, this
        // returns null even though the token and other keys are set.
        if (ConfigStore.getString("OPENQQ_LOGIN_APPID").equals("")) {
            return null;
        }
        // The app id is read a second time here, and each field comes back from the key that
        // saveLogin wrote it to.
        return OpenQQLoginInfo.create(ConfigStore.getString("OPENQQ_LOGIN_APPID"),
                ConfigStore.getString("OPENQQ_LOGIN_ACCESSTOKEN"),
                ConfigStore.getString("OPENQQ_LOGIN_OPENID"),
                ConfigStore.getString("OPENQQ_LOGIN_EXPIRES"),
                ConfigStore.getLong("OPENQQ_LOGIN_EXPIRESTIME"),
                ConfigStore.getStringList("OPENQQ_LOGIN_SCOPE"));
    }

}
