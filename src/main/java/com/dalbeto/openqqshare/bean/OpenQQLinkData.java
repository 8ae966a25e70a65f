/*
 * Link share payload: create maps title to name, content to description, link to url and pict to
 * thumbUrl, and adds the platform type and app id that shareLink checks and forwards.
 */
package com.dalbeto.openqqshare.bean;

import com.dalbeto.share.data.SelectableItem;

public class OpenQQLinkData extends SelectableItem {

	private int type = 0;
	private String appId = "";

	public static OpenQQLinkData create(String title, String content,
			String link, int flag, String pict, int type,String appId) {
		OpenQQLinkData bean = new OpenQQLinkData();
		bean.name = title;
		bean.description = content;
		bean.type = type;
		bean.url = link;
		bean.thumbUrl = pict;
		bean.flag = flag;
		bean.appId = appId;
		return bean;
	}

	public int getType() {
		return type;
	}

	public String getAppId() {
		return appId;
	}
}
