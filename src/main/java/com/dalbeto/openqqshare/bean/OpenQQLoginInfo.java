/*
 * Holds one QQ login's app id, access token, open id, expiry values and scopes; create is the only
 * writer, and LoginStorage saves and rebuilds instances through these getters.
 */
package com.dalbeto.openqqshare.bean;

import com.dalbeto.login.bean.LoginData;

import java.util.ArrayList;

public class OpenQQLoginInfo extends LoginData {

	private String appId = "";
	private String accessToken = "";
	private String openId = "";
	private String expires = "";
	/**
	 * Starts as an empty list, but create replaces it with the caller's list object itself, so
	 * later changes to that list show through getScope.
	 */
	private ArrayList<String> scope = new ArrayList<String>();
	private long expiresTime = 0;

	/**
	 * Arguments are stored as given, so a null passed here replaces the empty-string or empty-list
	 * defaults.
	 */
	public static OpenQQLoginInfo create(String appId, String accessToken,
			String openId, String expires, long expiresTime,
			ArrayList<String> scope) {
		OpenQQLoginInfo oqli = new OpenQQLoginInfo();
		oqli.appId = appId;
		oqli.accessToken = accessToken;
		oqli.openId = openId;
		oqli.expires = expires;
		oqli.expiresTime = expiresTime;
		oqli.scope = scope;
		return oqli;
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

	public String getExpires() {
		return expires;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public ArrayList<String> getScope() {
		return scope;
	}
}
