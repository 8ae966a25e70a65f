/*
 * Lazily created singleton around JPushInterface that exposes the registration id and push state.
 * It also stores the event and registration listeners that JPushReceiver reads on each broadcast.
 * Every SDK call here uses JKDebug.hContext as its context.
 */
package com.dalbeto.jpushim;

import cn.jpush.android.api.JPushInterface;

import com.dalbeto.debug.JKDebug;
import com.dalbeto.push.callback.PushEventListener;
import com.dalbeto.jpushim.callback.RegistrationListener;

public class JPushManager {
    private static JPushManager instance = null;
    private PushEventListener eventListener;
    private RegistrationListener registrationListener;

    //关闭调试模式，通知栏只保留最近1条通知
    public static JPushManager getInstance()
    {
        // The debug and notification-count setup runs only once, on the first call.
        if (instance == null)
        {
            instance = new JPushManager();
            JPushInterface.setDebugMode(false);
            JPushInterface.setLatestNotificationNumber(JKDebug.hContext, 1);
        }

        return instance;
    }

    public String getRegistrationId()
    {
        String id = JPushInterface.getRegistrationID(JKDebug.hContext);
        // A null id becomes an empty string, so callers can compare the result without a null
        // check.
        if (id == null)
            return "";

        return id;
    }

    public boolean isPushStopped()
    {
        return JPushInterface.isPushStopped(JKDebug.hContext);
    }

    public void resumePush()
    {
        JPushInterface.resumePush(JKDebug.hContext);
    }

    public void setEventListener(PushEventListener listener)
    {
        // Only one listener of each kind is kept: setting a new one replaces the old, and null
        // stops delivery.
        eventListener = listener;
    }

    public PushEventListener getEventListener()
    {
        return eventListener;
    }

    public void setRegistrationListener(RegistrationListener listener)
    {
        registrationListener = listener;
    }

    public RegistrationListener getRegistrationListener()
    {
        return registrationListener;
    }
}
