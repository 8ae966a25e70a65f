/*
 * Sets a PushEventListener on the JPushManager singleton, then sends an intent shaped like the
 * push SDK's custom-message broadcast through the application context. It checks that the listener
 * got the title, alert and extra text unchanged. Sending only queues the broadcast, so the looper
 * must be idled before the array is read. The two notification callbacks are left empty because
 * this broadcast is a custom message, not a notification.
 */
package com.dalbeto.jpushim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dalbeto.debug.JKDebug;
import com.dalbeto.push.callback.PushEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * N3: a custom push message, broadcast as the push SDK does, reaches the manifest's JPushReceiver,
 * which hands its title, alert and extra data to the app's PushEventListener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JPushReceiverTest {

    @Test
    public void customMessageReachesTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        JKDebug.hContext = context;
        // An array lets the anonymous listener write back into the test. Slots 0 to 2 take title,
        // content and data in onMessageReceived's order.
        final String[] received = new String[3];
        JPushManager.getInstance().setEventListener(new PushEventListener() {
            @Override
            public void onMessageReceived(String strTitle, String strContent, String strData) {
                received[0] = strTitle;
                received[1] = strContent;
                received[2] = strData;
            }

            @Override
            public void onNotificationReceived(String strTitle, String strContent, String strData) {
            }

            @Override
            public void onNotificationOpened(String strTitle, String strContent, String strData) {
            }
        });

        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        // An intent filter must name every category an intent carries, so a receiver gets this
        // broadcast only if its filter lists the package name.
        push.addCategory(context.getPackageName());
        push.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "积分");
        push.putExtra("cn.jpush.android.ALERT", "积分已更新");
        // The extra is handed on as the raw JSON text. The assertion compares it as a string, not
        // as parsed fields.
        push.putExtra("cn.jpush.android.EXTRA", "{\"action\":\"UpdateCredits\",\"credits\":\"120\"}");
        context.sendBroadcast(push);
        // Runs the receiver's onReceive, and anything it posts, before the fields are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("积分", received[0]);
        assertEquals("积分已更新", received[1]);
        assertEquals("{\"action\":\"UpdateCredits\",\"credits\":\"120\"}", received[2]);
    }
}
