/*
 * Image-text share payload: create fills the inherited ListItemBase fields plus a platform type
 * and app id, which OpenQQShareManager.shareImageText reads to build its post data.
 */
package com.dalbeto.openqqshare.bean;

import com.dalbeto.share.data.ListItemBase;

public class OpenQQImageTextData extends ListItemBase {

	private int type = 0;
	private String appId = "";


	public static OpenQQImageTextData create(String name, String description,
			String smallIconPath, int style, int type,String appId) {
		OpenQQImageTextData st = new OpenQQImageTextData();
		st.name = name;
		st.description = description;
		st.type = type;
		st.imagePath = smallIconPath;
		st.style = style;
		st.appId = appId;
		return st;
	}

	public int getType() {
		return type;
	}

	public String getAppId() {
		return appId;
	}
}
