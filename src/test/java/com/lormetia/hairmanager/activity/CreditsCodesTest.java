/*
 * Tests the distributor's code screens, which come as two parallel families: activation codes (the
 * serial manager) and privilege codes (the caizhuangxiu manager). Each family has a manager panel,
 * a send screen and a result screen. The generic helpers drive either family by class. manager
 * opens a panel and waits on its status switcher. sendScreen types a phone and moves to the send
 * screen. codes types a count and returns the grid of codes the result screen lists. refused
 * checks a phone the panel turns away. In each test 13900000001 is registered last, before any
 * panel is opened.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.loginPhone;
import static com.lormetia.hairmanager.activity.Screens.next;
import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.text;
import static com.lormetia.hairmanager.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.PhoneContacts;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** K8 activation codes, K9 privilege codes (type 1), K10 a contact's phone picked for them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreditsCodesTest {

    @Before
    public void up() throws Exception {
        StubServer.stop(); // each test's own server: all of them use the distributor's phone
        // Screens.start runs after the stop. The counts checked below, 15 and 5 held, start from
        // each test's own server state.
        Screens.start();
    }

    @AfterClass
    public static void down() {
        // The server left by the class's last test is stopped once the class is done.
        StubServer.stop();
    }

    @Test
    public void activationCodesGoToTwoUsersButNotToAStranger() throws Exception {
        register("13800001541");
        register("13800001542");
        register("13900000001");
        // Two codes go to the first user, and the returned adapter holds one entry per code.
        Adapter sent = codes(HMSerialManagerActivity_.class, HMSendSerialActivity_.class, HMSendSerialResultActivity_.class, "13800001541", "2");
        assertEquals(2, sent.getCount());
        // A number nobody registered is refused with a toast and stays in the phone field.
        refused(HMSerialManagerActivity_.class, "13800001599", "该手机号尚未注册");
        assertEquals(3, codes(HMSerialManagerActivity_.class, HMSendSerialActivity_.class, HMSendSerialResultActivity_.class, "13800001542", "3").getCount());
        // a count of 0 is refused before anything is sent
        HMSendSerialActivity_ none = sendScreen(HMSerialManagerActivity_.class, HMSendSerialActivity_.class, "13800001542");
        none.findViewById(R.id.tvSendFriend).performClick();
        assertEquals("请填写激活码数量", ShadowToast.getTextOfLatestToast());
        // A fresh panel reads the counts again. 5 codes were sent (2 + 3), and the panel shows 15
        // held, the same 20 the type-0 panel shows in the privilege test less those 5.
        HMSerialManagerActivity_ panel = manager(HMSerialManagerActivity_.class);
        assertEquals("15", text(panel, R.id.tvHave));
        assertEquals("5", text(panel, R.id.tvSend));
        // the send records: two, each given away (支)
        panel.findViewById(R.id.tvExchange).performClick();
        // Tapping the exchange tab loads the records asynchronously.
        pump(() -> panel.exchangeRecords.size() == 2);
        ListView records = panel.findViewById(R.id.hmrlvList);
        // getView with a null convertView inflates the first row, so its type label can be read
        // without the list laying itself out.
        assertEquals("支", ((TextView) records.getAdapter().getView(0, null, records).findViewById(R.id.tvType)).getText().toString());
        // The first code sent to 13800001541 is tried on that user's VIP screen.
        refusedOnVipScreen("13800001541", (String) sent.getItem(0));
    }

    @Test
    public void privilegeCodesGoToTwoUsersAndAreKeptApart() throws Exception {
        register("13800001551");
        register("13800001552");
        register("13900000001");
        // One privilege code goes to the first user, then four go to the second.
        Adapter sent = codes(HMCaizhuangxiuManagerActivity_.class, HMCaizhuangxiuSendSerialActivity_.class,
                HMCaizhuangxiuSendSerialResultActivity_.class, "13800001551", "1");
        assertEquals(1, sent.getCount());
        assertEquals(4, codes(HMCaizhuangxiuManagerActivity_.class, HMCaizhuangxiuSendSerialActivity_.class,
                HMCaizhuangxiuSendSerialResultActivity_.class, "13800001552", "4").getCount());
        // After 1 + 4 sent, five privilege codes remain, so asking for 6 is refused with a toast
        // and the send screen stays open.
        HMCaizhuangxiuSendSerialActivity_ tooMany = sendScreen(HMCaizhuangxiuManagerActivity_.class, HMCaizhuangxiuSendSerialActivity_.class, "13800001552");
        type(tooMany, R.id.etNumber, "6");
        tooMany.findViewById(R.id.tvSendFriend).performClick();
        pump(() -> "可用特权码不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(tooMany.isFinishing());
        // Five held: the 1 and 4 sent came out of the privilege stock, and the refused request for
        // 6 took nothing.
        assertEquals("5", text(manager(HMCaizhuangxiuManagerActivity_.class), R.id.tvHave));
        // the type-0 codes are untouched
        assertEquals("20", text(manager(HMSerialManagerActivity_.class), R.id.tvHave));
        refusedOnVipScreen("13800001551", (String) sent.getItem(0));
    }

    @Test
    public void pickedContactFillsThePhone() throws Exception {
        // Contacts are installed and two are added, the first written with a +86 prefix and
        // separators, the second as plain digits.
        PhoneContacts.install();
        PhoneContacts.add("王芳", "+86 138-0000-1571", null);
        PhoneContacts.add("Bob", "13800001572", null);
        register("13900000001");
        HMSerialManagerActivity_ panel = manager(HMSerialManagerActivity_.class);
        panel.findViewById(R.id.jkivContacts).performClick();
        // The request is peeked as started for a result, so the picker's answer can be handed back
        // to the panel by hand.
        Intent request = shadowOf(panel).peekNextStartedActivityForResult().intent;
        HMSelectContactsActivity_ contacts = next(panel, HMSelectContactsActivity_.class);
        pump(() -> contacts.contacts.size() == 2);
        // filtering by part of a number keeps the one contact, whose row is then tapped
        type(contacts, R.id.jketKeyWord, "1571");
        // Filtering runs as the keyword is typed: the list is down to one without any pump.
        assertEquals(1, contacts.contacts.size());
        contacts.contactList.getWrappedList().performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(contacts).getResultCode());
        shadowOf(panel).receiveResult(request, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        // The number comes back to the panel digits only: "+86 138-0000-1571" arrives as
        // 13800001571.
        assertEquals("13800001571", text(panel, R.id.etNumber));
    }

    /** Sends this many codes to the phone from the manager; returns the codes the result screen shows. */
    private static <M extends Activity, S extends Activity, T extends Activity> Adapter codes(Class<M> manager, Class<S> sendScreen,
            Class<T> resultScreen, String phone, String count) throws Exception {
        S send = sendScreen(manager, sendScreen, phone);
        // The send screen shows the phone the manager panel checked.
        assertEquals(phone, text(send, R.id.tvPhone));
        type(send, R.id.etNumber, count);
        send.findViewById(R.id.tvSendFriend).performClick();
        T result = next(send, resultScreen);
        // The send screen sets RESULT_OK for the panel as it moves on to the result screen.
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        return ((GridView) result.findViewById(R.id.jkgvCardNumber)).getAdapter();
    }

    /** The receiver, logged in, enters a code the server made on the VIP screen: the licence server refuses every code. */
    private static void refusedOnVipScreen(String phone, String code) throws Exception {
        // The receiver logs in, so the isVip check below reads that user's session.
        loginPhone(phone);
        HMVipActivateActivity_ vip = Robolectric.buildActivity(HMVipActivateActivity_.class).setup().get();
        type(vip, R.id.jketNumber, code);
        vip.findViewById(R.id.tvActivate).performClick();
        pump(() -> "激活码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(vip.isFinishing());
        // The refusal leaves the session without VIP status.
        assertFalse(UserSessionManager.getInstance().isVip());
    }

    /** The manager checks the phone and opens the send screen for it. */
    private static <M extends Activity, S extends Activity> S sendScreen(Class<M> manager, Class<S> sendScreen, String phone) throws Exception {
        M panel = manager(manager);
        type(panel, R.id.etNumber, phone);
        // The panel checks the typed phone before it opens the send screen.
        panel.findViewById(R.id.tvSendFriend).performClick();
        return next(panel, sendScreen);
    }

    /**
     * Types a phone on a fresh manager panel and waits for this toast. The typed phone must still
     * be in the field afterwards.
     */
    private static void refused(Class<? extends Activity> manager, String phone, String message) throws Exception {
        Activity panel = manager(manager);
        type(panel, R.id.etNumber, phone);
        panel.findViewById(R.id.tvSendFriend).performClick();
        pump(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(phone, text(panel, R.id.etNumber));
    }

    /**
     * Opens a manager panel and waits until its status switcher shows child 0. Only then are its
     * counts and fields read or typed into.
     */
    private static <M extends Activity> M manager(Class<M> manager) throws Exception {
        M panel = Robolectric.buildActivity(manager).setup().get();
        JKViewSwitcher status = panel.findViewById(R.id.jkvsStatus);
        pump(() -> status.getDisplayedChild() == 0);
        return panel;
    }
}
