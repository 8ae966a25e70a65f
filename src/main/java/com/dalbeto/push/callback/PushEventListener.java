package com.dalbeto.push.callback;

/**
 * Receives the pushes that JPushReceiver takes from the push SDK: title, alert text and the extra
 * data, any of which may be null.
 */
public interface PushEventListener {
    //自定义消息
    void onMessageReceived(String strTitle, String strContent, String strData);

    //通知到达
    void onNotificationReceived(String strTitle, String strContent, String strData);

    //通知被点开
    void onNotificationOpened(String strTitle, String strContent, String strData);
}
