/*
 * Robolectric tests run with the app's own application and check two push paths. One path is an IM
 * notification click event handed to JMessageManager; the other is a custom push broadcast sent to
 * the app. The first test opens a screen only to capture the activity the click starts, before and
 * after the login is cleared. The second sends broadcasts through the push helper and reads
 * credits from UserSessionManager. The main looper is idled after every event so posted work
 * finishes before each assertion.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.register;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dalbeto.jpushim.JMessageManager;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Message;

/**
 * N2 and N3 with the app's own application (HMApplication, from the manifest): an opened IM
 * notification takes a logged-in user to the messages (anyone else back to the app); an UpdateCredits push sets the user's credits.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPushTest {

    @Before
    public void up() throws Exception {
        // Each test starts from Screens.start, like the other test classes.
        Screens.start();
    }

    @AfterClass
    public static void down() {
        StubServer.stop();
    }

    @Test
    public void openedImNotificationShowsMessagesOnlyToAUser() throws Exception {
        String a = register("13800001731");
        String b = register("13800001732");
        HMHornActivity_ screen = Robolectric.buildActivity(HMHornActivity_.class).setup().get();
        // IM account names are the ids returned by register with a uid_ prefix, the same form
        // ChatTest logs in with.
        NotificationClickEvent click = new NotificationClickEvent(new Message("uid_" + a, "uid_" + b, new TextContent("在吗")));
        JMessageManager.getInstance().onEvent(click);
        // Idling the main looper runs the work the event posted, so the started intent exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HMMessageActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // With the login cleared, the same event must start the loading screen instead.
        UserSessionManager.getInstance().clearLogin();
        JMessageManager.getInstance().onEvent(click);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HMLoadingActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void creditsPushUpdatesTheLoggedInUserOnly() throws Exception {
        register("13800001733");
        push("{\"action\":\"UpdateCredits\",\"credits\":\"120\"}");
        assertEquals(120, UserSessionManager.getInstance().getCredits());
        // A push with any other action leaves the credits at 120, and after logout even an
        // UpdateCredits push of 200 leaves them at 0.
        push("{\"action\":\"Other\",\"credits\":\"80\"}");
        assertEquals(120, UserSessionManager.getInstance().getCredits());
        UserSessionManager.getInstance().clearLogin();
        push("{\"action\":\"UpdateCredits\",\"credits\":\"200\"}");
        assertEquals(0, UserSessionManager.getInstance().getCredits());
    }

    /** A custom message as the push SDK broadcasts it to the app's receiver. */
    private static void push(String extra) {
        Context context = RuntimeEnvironment.getApplication();
        // The intent carries the package name as its category and the JSON payload under the EXTRA
        // key; idling afterwards lets the receiver run before the caller asserts.
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(context.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra);
        context.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
