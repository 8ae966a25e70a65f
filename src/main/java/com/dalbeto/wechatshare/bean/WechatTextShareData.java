/*
 * Holds a text share for WechatShareManager.shareText: the base item's title and value, plus the
 * scene, app id and the activity class name that shareText resolves with Class.forName.
 */
package com.dalbeto.wechatshare.bean;

import com.dalbeto.share.data.ValueItem;

public class WechatTextShareData extends ValueItem
{
    private int scene = 0;
    private String appId = "";

    /**
     * Must name a loadable class, or shareText reports code 3 and launches nothing.
     */
    private String activityClass = "";

    //APPID
    //SCENE是否发送给朋友
    //一个即将打开的Activity类名

    public static WechatTextShareData create(String title, String value, String activityClass, int scene, String appId)
    {
        WechatTextShareData data = new WechatTextShareData();
        data.title = title;
        data.value = value;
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
