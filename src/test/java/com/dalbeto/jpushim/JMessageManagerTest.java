/*
 * Drives the JMessageManager singleton through two registrations, a refused login, a good login, a
 * sent text and a switch of accounts. After each step it idles the main looper so queued callbacks
 * run. Every callback result goes into one list in call order, so the list index tells which call
 * a result belongs to. The message listener is set before the second account logs in, and the text
 * must reach it exactly once, tagged with the sender's account.
 */
package com.dalbeto.jpushim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dalbeto.debug.JKDebug;
import com.dalbeto.im.callback.MessageListener;
import com.dalbeto.im.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * H2/N4: IM accounts log in with their password only; a text sent to another account reaches that
 * account's message listener once it is logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JMessageManagerTest {

    @Test
    public void textReachesTheOtherUsersListener() {
        JKDebug.hContext = RuntimeEnvironment.getApplication();
        JMessageManager im = JMessageManager.getInstance();
        im.logout(null); // an IM session that another test logged in (the app logs in with each user)
        // Results are recorded as "succeed:message", so each check can look at the flag and the
        // text together.
        final List<String> results = new ArrayList<String>();
        ResultCallback record = new ResultCallback() {
            @Override
            public void onResult(boolean succeed, String message) {
                results.add(succeed + ":" + message);
            }
        };
        im.register("uid_7", "pw7", record);
        im.register("uid_8", "pw8", record);
        im.login("uid_7", "wrong", record);
        idle();
        assertEquals("true:注册成功", results.get(0));
        // The two registrations fill indexes 0 and 1, so index 2 is the login with the wrong
        // password. Index 1 is not checked.
        assertTrue(results.get(2).startsWith("false:"));
        assertFalse(im.isLoggedIn());

        im.login("uid_7", "pw7", record);
        idle();
        assertTrue(im.isLoggedIn());
        im.sendTextMessage("uid_8", "明天十点可以吗");
        idle();

        final List<String> messages = new ArrayList<String>();
        // The listener is installed after the text was sent. The message reaches it when the
        // receiving account logs in, not at the moment of sending.
        im.setMessageListener(new MessageListener() {
            @Override
            public void onMessage(String account, String content) {
                messages.add(account + ":" + content);
            }
        });
        im.logout(null);
        // This login passes no callback, so its result is not recorded. Only the delivered message
        // is checked once the looper has run.
        im.login("uid_8", "pw8", null);
        idle();

        assertEquals(1, messages.size());
        assertEquals("uid_7:明天十点可以吗", messages.get(0));
    }

    /**
     * Runs every task queued on the main looper up to the present, without moving the clock on.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
