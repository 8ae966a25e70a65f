/*
 * Text share payload adding a platform type and app id to ValueItem.
 */
package com.dalbeto.openqqshare.bean;

import com.dalbeto.share.data.ValueItem;

public class OpenQQTextData extends ValueItem {

	private int type = 0;
	private String appId = "";

	public int getType() {
		return type;
	}

	public String getAppId() {
		return appId;
	}

}
