package com.dalbeto.im.callback;

//即时通讯状态监听器
public interface StatusListener {
    //通知栏消息被点击: 发送者账号
    void onNotificationClick(String account);
}
