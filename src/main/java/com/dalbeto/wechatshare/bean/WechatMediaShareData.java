/*
 * Holds a web page item for WechatShareManager.shareLink: the base item's title, description, icon
 * url, type and media url, plus the scene, app id and activity class name the manager needs to
 * launch.
 */
package com.dalbeto.wechatshare.bean;

import com.dalbeto.share.data.SelectableItem;

/**
 *  图片等多媒体分享
 */
public class WechatMediaShareData extends SelectableItem
{
    /**
     * Value 1 makes shareLink check the client API level before launching.
     */
    private int scene = 0;
    private String appId = "";
    private String activityClass = "";

    //APPID
    //SCENE是否发送给朋友
    //一个即将打开的Activity类名

    public static WechatMediaShareData create(String title, String description, String iconUrl, int nType, String mediaUrl, String activityClass, int scene, String appId)
    {
        // mediaUrl is the page shared (postData.url); nType is where iconUrl comes from.
        WechatMediaShareData data = new WechatMediaShareData();
        data.title = title;
        data.description = description;
        data.iconUrl = iconUrl;
        data.mediaUrl = mediaUrl;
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
