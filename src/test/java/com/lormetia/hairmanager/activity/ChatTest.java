/*
 * Robolectric tests run two registered users through the message list and chat screens against the
 * stub server, with JMessageManager as the IM client. Setup starts Screens and logs the IM client
 * out, and teardown logs out both the IM client and the user session, so no test inherits
 * another's login. The first test sends from one user, switches logins through the settings and
 * login screens, then checks the other user's conversation and a live IM message. The second seeds
 * 22 messages through the API and drags the chat list down to load the older page.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.next;
import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.send;
import static com.lormetia.hairmanager.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.dalbeto.jpushim.JMessageManager;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * H1 message list, H2 chat and N4 the IM account: two users registered on the server chat through the
 * app's screens; the IM account logs in with the chat or the login and out with the logout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatTest {

    @Before
    public void up() throws Exception {
        Screens.start();
        JMessageManager.getInstance().logout(null);
    }

    @After
    public void logOut() {
        JMessageManager.getInstance().logout(null);
        UserSessionManager.getInstance().clearLogin();
    }

    @AfterClass
    public static void down() {
        StubServer.stop();
    }

    @Test
    public void twoUsersChatThroughMessagesAndIm() throws Exception {
        String a = register("13800001711");
        String b = register("13800001712");
        HMMessageActivity_ none = Robolectric.buildActivity(HMMessageActivity_.class).setup().get();
        // With no conversations yet, the message list settles on switcher child 2.
        pump(() -> none.statusSwitcher.getDisplayedChild() == 2);

        // B writes to A: the chat logs B's IM account in; an empty text is refused
        ActivityController<HMChatActivity_> bChat = chat(a);
        assertTrue(JMessageManager.getInstance().isLoggedIn());
        bChat.get().findViewById(R.id.tvSend).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(bChat.get(), R.id.etContent, "明天下午有空吗");
        bChat.get().findViewById(R.id.tvSend).performClick();
        pump(() -> bChat.get().messages.size() == 1);
        // A sent message must clear the input box.
        assertEquals("", bChat.get().inputBox.getText().toString());
        // The chat is torn down fully before the logout through the settings screen.
        bChat.pause().stop().destroy();

        // B logs out (IM too); A logs in (IM too) and finds B's conversation with one unread message
        HMSettingActivity_ settings = Robolectric.buildActivity(HMSettingActivity_.class).setup().get();
        settings.findViewById(R.id.vlLogout).performClick();
        assertFalse(JMessageManager.getInstance().isLoggedIn());
        HMLoginActivity_ login = Robolectric.buildActivity(HMLoginActivity_.class).setup().get();
        // A logs in with the number it registered under and the password 123456, the same password
        // used for the IM logins below.
        type(login, R.id.jketLogin, "13800001711");
        type(login, R.id.jketPassword, "123456");
        login.findViewById(R.id.tvLogin).performClick();
        pump(() -> JMessageManager.getInstance().isLoggedIn());
        HMMessageActivity_ list = Robolectric.buildActivity(HMMessageActivity_.class).setup().get();
        pump(() -> list.messages.size() == 1);
        // The conversation carries B's id as tuid, an unread count of 1 and the last text.
        assertEquals(b, list.messages.get(0).tuid);
        assertEquals(1, list.messages.get(0).num);
        assertEquals("明天下午有空吗", list.messages.get(0).message);

        // A opens it: the history is there, and B's next text over IM is appended as B's
        ListView rows = list.findViewById(R.id.hmrlvList);
        rows.performItemClick(null, 0, 0);
        HMChatActivity_ aChat = next(list, HMChatActivity_.class);
        // Child 0 with one message means the history loaded from the server.
        pump(() -> aChat.statusSwitcher.getDisplayedChild() == 0 && aChat.messages.size() == 1);
        assertEquals(b, aChat.messages.get(0).uid);
        // To deliver a live message from B, the one IM client is logged out, logged in as B to
        // send, then logged back in as A, while A's chat stays open and must append it as B's.
        JMessageManager im = JMessageManager.getInstance();
        im.logout(null);
        im.login("uid_" + b, "123456", null);
        pump(im::isLoggedIn);
        im.sendTextMessage("uid_" + a, "三点见");
        im.logout(null);
        im.login("uid_" + a, "123456", null);
        pump(() -> aChat.messages.size() == 2);
        assertEquals("三点见", aChat.messages.get(1).message);
        assertEquals(b, aChat.messages.get(1).uid);
    }

    @Test
    public void pullingDownLoadsTheOlderPage() throws Exception {
        String a = register("13800001713");
        register("13800001714");
        // Twenty-two numbered texts are sent through the API with A as the target; each loop pass
        // gets its own final text for the lambda.
        for (int i = 1; i <= 22; i++) {
            String text = "消息" + i;
            send(cb -> HairApi.sendMsg(cb, text, a));
        }
        HMChatActivity_ chat = chat(a).get();
        // The first page holds the newest 20 of 22, so 22 − 20 = 2 are left out and it starts at
        // the third text.
        pump(() -> chat.messages.size() == 20);
        assertEquals("消息3", chat.messages.get(0).message);
        ListView rows = chat.findViewById(R.id.hmplvList);
        // The list is scrolled to the top, then a drag is faked: a press at y 10, moves to 400 and
        // 1500 within 60 ms, then a release, a long pull downward.
        rows.setSelection(0);
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 400, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 10, 1500, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 1500, 0));
        // The older page brings the total to 22, placed before the rest so the list runs from the
        // first text to the 22nd.
        pump(() -> chat.messages.size() == 22);
        assertEquals("消息1", chat.messages.get(0).message);
        assertEquals("消息22", chat.messages.get(21).message);
    }

    private static ActivityController<HMChatActivity_> chat(String peer) throws Exception {
        // The chat screen gets the peer's id in ID and a title in Title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HMChatActivity_.class)
                .putExtra("ID", peer).putExtra("Title", "发型师");
        ActivityController<HMChatActivity_> chat = Robolectric.buildActivity(HMChatActivity_.class, intent).setup();
        // Waits for switcher child 0 so callers can use the chat's content at once.
        pump(() -> chat.get().statusSwitcher.getDisplayedChild() == 0);
        return chat;
    }
}
