/*
 * Checks invites and the wallet. A phone's invite code is shared, and two friends register with it
 * through HairApi and ResponseParser, as the register screens would. The inviter then sees both
 * friends in the invite records and two rewards in the wallet. A second test only checks that the
 * buy-by-phone screen starts a direct call. Only Screens.start runs before each test and the
 * server is stopped once after the class, so the tests register phones of their own.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.next;
import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.send;
import static com.lormetia.hairmanager.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalbeto.algorithm.Base64Decoder;
import com.dalbeto.holder.IntHolder;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;
import com.lormetia.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** K11 invite friends, K12 invite records, K13 wallet, K14 buy by phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletInviteTest {
    /**
     * The API calls take the password already encoded, as the app sends it, and registration and
     * login both use this one value.
     */
    private static final String PASSWORD = Base64Decoder.encode("123456");

    @Before
    public void up() throws Exception {
        Screens.start();
    }

    @AfterClass
    public static void down() {
        StubServer.stop();
    }

    @Test
    public void twoInvitedFriendsShowInRecordsAndWallet() throws Exception {
        register("13800001561");
        // The code is read from the session right after registering, so the invite screen can be
        // checked against it.
        String code = UserSessionManager.getInstance().getMyInvite();
        // K11: the invite screen shows the code and shares it as a link
        ActivityController<HMInviteActivity_> controller = Robolectric.buildActivity(HMInviteActivity_.class).setup();
        HMInviteActivity_ invite = controller.get();
        assertEquals("邀请码:" + code, text(invite, R.id.tvInviteCode));
        invite.findViewById(R.id.tvInvite).performClick();
        Intent share = shadowOf(invite).getNextStartedActivity();
        assertEquals(HMShareDialog_.class.getName(), share.getComponent().getClassName());
        // The share dialog is started with type 4 and a message that holds the code.
        assertEquals(4, share.getIntExtra("Type", 0));
        assertTrue(share.getStringExtra("Message").contains(code));

        // two friends register with the code; an unknown code is refused
        assertEquals("邀请码不存在", registerWith("13800001569", "ZZZZZZ"));
        assertEquals("", registerWith("13800001562", code));
        assertEquals("", registerWith("13800001563", code));
        // Logs the inviter back in after the friends have registered, before the records and the
        // wallet are read.
        assertEquals("", ResponseParser.parseLogin(send(cb -> HairApi.login(cb, "13800001561", PASSWORD)), "13800001561", PASSWORD));

        // K12: both in the records
        HMInviteListActivity_ records = Robolectric.buildActivity(HMInviteListActivity_.class).setup().get();
        pump(() -> records.inviteList.size() == 2);
        assertEquals("2", records.totalView.getText().toString());

        // K13: the wallet, opened from the invite screen (back from sharing): the two rewards, nothing spent
        controller.pause().resume();
        invite.findViewById(R.id.vlInviteList).performClick();
        HMWalletActivity_ wallet = next(invite, HMWalletActivity_.class);
        pump(() -> wallet.items.size() == 2);
        // The two rewards together show as 10.00.
        assertEquals("10.00", text(wallet, R.id.tvMoney));
        wallet.findViewById(R.id.tvExpenditure).performClick();
        // With nothing spent, the list empties and the switcher shows child 2 instead of rows.
        pump(() -> wallet.items.isEmpty() && wallet.statusSwitcher.getDisplayedChild() == 2);
        wallet.findViewById(R.id.tvIncome).performClick();
        pump(() -> wallet.items.size() == 2);
    }

    @Test
    public void buyByPhoneCallsTheSalesNumber() throws Exception {
        HMTalkBuyActivity_ buy = Robolectric.buildActivity(HMTalkBuyActivity_.class).setup().get();
        buy.findViewById(R.id.tvSend).performClick();
        Intent call = shadowOf(buy).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The intent is ACTION_CALL, not a dial screen, with the sales number as a tel: uri.
        assertEquals("tel:01000000000", call.getDataString());
    }

    /** Registers the phone with this invite code as the register screens do; returns the app's message. */
    private static String registerWith(String phone, String inviteCode) throws Exception {
        // First asks for the SMS code with type 0 and checks that the request was accepted, then
        // reads the code the server recorded for this phone and registers with it.
        assertEquals("", ResponseParser.parseVerifyCodeRequest(send(cb -> HairApi.getPhoneCode(cb, phone, 0)), new IntHolder(0)));
        String sms = StubServer.start().lastCode(phone);
        return ResponseParser.parseRegister(send(cb -> HairApi.registerByPhone(cb, phone, PASSWORD, sms, inviteCode)), phone, PASSWORD);
    }
}
