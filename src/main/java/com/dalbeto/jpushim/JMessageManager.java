/*
 * Wraps the JMessage IM client as a lazily created singleton for account actions, one-to-one text
 * messaging and incoming events. Account calls forward the SDK's result code to a ResultCallback
 * as a success flag and a message. The SDK delivers events to the onEvent methods, which post them
 * to an internal Handler that calls the message or status listener on the Handler's thread.
 * loggedIn reflects only what this class's login and logout have done.
 */
package com.dalbeto.jpushim;

import android.os.Handler;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.dalbeto.im.callback.MessageListener;
import com.dalbeto.im.callback.ResultCallback;
import com.dalbeto.im.callback.StatusListener;
import com.dalbeto.debug.JKDebug;

public class JMessageManager {
    private static JMessageManager instance = null;

    StatusListener statusListener;
    MessageListener messageListener;

    boolean loggedIn = false;

    //用户设定的推送模式
    private final int notifyModeNone = 0;
    private final int notifyModeSound = 1;
    private final int notifyModeVibrate = 2;

    public static JMessageManager getInstance()
    {
        // The first call initialises the SDK with JKDebug.hContext, which must already be set. It
        // also registers this instance so the SDK calls its onEvent methods.
        if (instance == null)
        {
            instance = new JMessageManager();
            JMessageClient.init(JKDebug.hContext);
            JMessageClient.registerEventReceiver(instance);
        }

        return instance;
    }

    //注册新用户
    public void register(String userName, String password, final ResultCallback callback)
    {
        JMessageClient.register(userName, password, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                //直接根据Code回调
                if (callback != null)
                {
                    // Code 0 is success and gets a fixed message; any other code passes the SDK's
                    // own message through.
                    if (responseCode == 0)
                        callback.onResult(true, "注册成功");
                    else
                        callback.onResult(false, responseMessage);
                }
            }
        });
    }

    public void login(String userName, String password, final ResultCallback callback)
    {
        JMessageClient.login(userName, password, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // loggedIn is set only on success and before the callback runs, so the callback
                // already sees isLoggedIn as true.
                if (responseCode == 0)
                {
                    loggedIn = true;

                    if (callback != null)
                        callback.onResult(true, "登录成功");
                }
                else
                {
                    if (callback != null)
                        callback.onResult(false, responseMessage);
                }
            }
        });
    }

    //修改密码
    public void updatePassword(String oldPassword, String newPassword, final ResultCallback callback)
    {
        JMessageClient.updateUserPassword(oldPassword, newPassword, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (callback != null)
                {
                    if (responseCode == 0)
                        callback.onResult(true, "修改密码成功");
                    else
                        callback.onResult(false, responseMessage);
                }
            }
        });
    }

    public void logout(ResultCallback callback)
    {
        // Logout is not awaited: the flag is cleared and success is reported at once.
        JMessageClient.logout();

        loggedIn = false;
        if (callback != null)
            callback.onResult(true, "注销成功");
    }

    public boolean isLoggedIn()
    {
        return loggedIn;
    }

    //需要验证会话是否存在
    public void sendTextMessage(String targetId, String text)
    {
        // Reuses the existing one-to-one conversation with targetId or creates one; the result of
        // the send is not reported.
        Conversation conv = JMessageClient.getSingleConversation(targetId);
        if (conv == null)
            conv = Conversation.createConversation(ConversationType.single, targetId);

        //封装消息内容
        final TextContent content = new TextContent(text);
        JMessageClient.sendMessage(conv.createSendMessage(content));
    }

    public void enterConversation(String targetId)
    {
        JMessageClient.enterSingleConversaion(targetId);
    }

    public void exitConversation()
    {
        JMessageClient.exitConversaion();
    }

    /**
     * Created with the instance, so it runs on the Looper of the thread that first called
     * getInstance. what 0 carries the sender id and text for onMessage, and what 1 carries the
     * sender id for onNotificationClick. Listeners are read when a message is handled, so clearing
     * one drops messages still queued.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch(msg.what){
                case 0:
                    Object[] objMsg = (Object[])msg.obj;

                    if (messageListener != null)
                        messageListener.onMessage((String)objMsg[0], (String)objMsg[1]);
                    break;
                case 1:
                    Object[] objClick = (Object[])msg.obj;

                    if (statusListener != null)
                        statusListener.onNotificationClick((String)objClick[0]);
                    break;
            }
        }
    };

    public void setStatusListener(StatusListener listener)
    {
        statusListener = listener;
    }

    public void setMessageListener(MessageListener listener)
    {
        messageListener = listener;
    }

    public void clearMessageListener()
    {
        messageListener = null;
    }

    //通知模式的设置
    public void setNotificationMode(int type)
    {
        // Inputs 0, 1 and 4 are passed through unchanged, while 2 and 3 are swapped before
        // reaching the SDK. Any other value changes nothing.
        switch (type)
        {
            case 0:
                JMessageClient.setNotificationMode(0);
                break;
            case 1:
                JMessageClient.setNotificationMode(1);
                break;
            case 2:
                JMessageClient.setNotificationMode(3);
                break;
            case 3:
                JMessageClient.setNotificationMode(2);
                break;
            case 4:
                JMessageClient.setNotificationMode(4);
                break;
        }
    }

    public void onEvent(MessageEvent event){
        Message msg = event.getMessage();
        // Only text messages reach the message listener; image and voice content is read but not
        // forwarded.
        switch (msg.getContentType())
        {
            //解析文本消息，通过Handler回调MessageListener.onMessage
            case text:
                TextContent textContent = (TextContent) msg.getContent();
                android.os.Message handleMsg = handler.obtainMessage(0);
                handleMsg.obj = new Object[]{msg.getFromID(), textContent.getText()};
                handler.sendMessage(handleMsg);
                break;
            case image:
                final ImageContent imageContent = (ImageContent) msg.getContent();
                imageContent.getLocalPath();
                imageContent.getLocalThumbnailPath();
                break;
            case voice:
                VoiceContent voiceContent = (VoiceContent) msg.getContent();
                voiceContent.getLocalPath();
                voiceContent.getDuration();

                //目前只针对文本类型的消息
                break;
        }
    }

    //点击通知的事件
    public void onEvent(NotificationClickEvent event){
        Message readyMsg = event.getMessage();
        // what is overwritten to 1 after obtainMessage(0), so the handler routes this message to
        // the notification-click branch with the sender id.
        android.os.Message msg = handler.obtainMessage(0);
        msg.what = 1;
        msg.obj = new Object[]{readyMsg.getFromID()};
        handler.sendMessage(msg);
    }
}
