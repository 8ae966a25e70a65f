/*
 * Holds a link-style item for WechatShareManager.shareImageText, adding the scene, app id and name
 * of the activity class to launch to the list item's title, description, icon url and type.
 */
package com.dalbeto.wechatshare.bean;

import com.dalbeto.share.data.ListItemBase;

/**
 * 类似于URL的分享..子分享类型..
 */
public class WechatLinkShareData extends ListItemBase
{
    /**
     * Value 1 makes the manager check the client API level first; other values skip that check.
     */
    private int scene = 0;
    private String appId = "";
    private String activityClass = "";

    //APPID
    //SCENE是否发送给朋友
    //一个即将打开的Activity类名

    public static WechatLinkShareData create(String title, String description, String iconUrl, int nType, String activityClass, int scene, String appId)
    {
        // nType is where iconUrl comes from; it travels as postData.imageSource.
        WechatLinkShareData data = new WechatLinkShareData();
        data.title = title;
        data.description = description;
        data.iconUrl = iconUrl;
        data.type = nType;
        data.activityClass = activityClass;
        data.scene = scene;
        data.appId = appId;

        return data;
    }

    public int getScene() {
        return scene;
    }

    public String getAppId() {
        return appId;
    }

    public String getActivityClass() {
        return activityClass;
    }
}
