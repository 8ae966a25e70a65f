package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.next;
import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.text;
import static com.lormetia.hairmanager.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.lormetia.hairmanager.R;
import com.lormetia.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** K7 distributor panel and K5 vouchers given to app users (the distributor of the server's data). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoucherTest {

    @Before
    public void up() throws Exception {
        Screens.start();
    }

    @AfterClass
    public static void down() {
        StubServer.stop();
    }

    @Test
    public void vouchersGoToTwoFriendsButNotToAStranger() throws Exception {
        register("13800001531");
        register("13800001532");
        register("13900000001");
        sent(give("2", "13800001531"));
        HMSendFriendActivity_ stranger = give("1", "13800001599");
        pump(() -> "对方还不是注册用户".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stranger.isFinishing());
        sent(give("3", "13800001532"));
        HMCardManagerActivity_ panel = panel();
        assertEquals("45", text(panel, R.id.tvHave));
        assertEquals("5", text(panel, R.id.tvSend));
    }

    /** Asks the panel for this many vouchers and gives them to the phone. */
    private static HMSendFriendActivity_ give(String count, String phone) throws Exception {
        HMCardManagerActivity_ panel = panel();
        type(panel, R.id.etNumber, count);
        panel.findViewById(R.id.tvSendFriend).performClick();
        HMSendFriendActivity_ send = next(panel, HMSendFriendActivity_.class);
        type(send, R.id.etNumber, phone);
        send.findViewById(R.id.tvSendFriend).performClick();
        return send;
    }

    private static void sent(HMSendFriendActivity_ send) throws Exception {
        pump(send::isFinishing);
        assertEquals("代金券已发放成功！", ShadowToast.getTextOfLatestToast());
    }

    private static HMCardManagerActivity_ panel() throws Exception {
        HMCardManagerActivity_ panel = Robolectric.buildActivity(HMCardManagerActivity_.class).setup().get();
        pump(() -> panel.statusSwitcher.getDisplayedChild() == 0);
        return panel;
    }
}
