package com.dalbeto.im.callback;

//即时通讯消息监听器
public interface MessageListener {
    //收到文本消息: 发送者账号, 内容
    void onMessage(String account, String content);
}
