/*
 * Broadcast receiver that turns the push SDK's intents into calls on the listeners held by
 * JPushManager, passing the title, alert text and extra payload from the intent extras. Received
 * messages, received notifications and opened notifications go to the PushEventListener. A
 * registration intent hands its id to the RegistrationListener, and any other action is ignored.
 */
package com.dalbeto.jpushim.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.dalbeto.debug.JKDebug;
import com.dalbeto.push.callback.PushEventListener;
import com.dalbeto.jpushim.JPushManager;
import com.dalbeto.jpushim.callback.RegistrationListener;

public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Listeners are fetched on every broadcast, so one set after this receiver is registered
        // still gets later events. getInstance also runs the manager's one-time setup if nothing
        // else has.
        PushEventListener listener = JPushManager.getInstance().getEventListener();
        RegistrationListener registrationListener = JPushManager.getInstance().getRegistrationListener();
        Bundle bundle = intent.getExtras();

        if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction()))
        {
            if (listener != null)
                listener.onMessageReceived(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"), bundle.getString("cn.jpush.android.ALERT"), bundle.getString("cn.jpush.android.EXTRA"));
        }
        else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction()))
        {
            if (listener != null)
                listener.onNotificationReceived(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"), bundle.getString("cn.jpush.android.ALERT"), bundle.getString("cn.jpush.android.EXTRA"));
        }
        else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction()))
        {
            if (listener != null)
                listener.onNotificationOpened(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"), bundle.getString("cn.jpush.android.ALERT"), bundle.getString("cn.jpush.android.EXTRA"));

            // The open is reported to the SDK with the message id even when no listener is set.
            JPushInterface.reportNotificationOpened(JKDebug.hContext, bundle.getString("cn.jpush.android.MSG_ID"));
        }
        else if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction()))
        {
            // The id is forwarded as read from the extras, without the empty-string substitution
            // that getRegistrationId applies.
            String registrationId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            if (registrationListener != null)
                registrationListener.onRegistrationId(registrationId);
        }
    }
}
