/*
 * Drives the voucher screens under Robolectric against StubServer. It covers the distributor's
 * panel giving vouchers to registered phones, and the my-vouchers screen giving to a friend or to
 * customers. Robolectric only records the activities a screen starts, so each test builds the next
 * screen from that intent and hands its result back by hand with receiveResult. pump waits for the
 * server's replies to reach the screens. The helpers below open a screen and wait for it to load,
 * and give, customers, choose and answer chain those steps in the order the screens expect them.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.customer;
import static com.lormetia.hairmanager.activity.Screens.next;
import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.send;
import static com.lormetia.hairmanager.activity.Screens.text;
import static com.lormetia.hairmanager.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetia.hairmanager.R;
import com.lormetia.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** K4 my vouchers, K5 vouchers given to app users, K6 to customers, K7 distributor panel (the distributor of the server's data). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoucherTest {

    @Before
    public void up() throws Exception {
        StubServer.stop(); // each test's own server: all of them use the distributor's phone
        Screens.start();
    }

    @AfterClass
    public static void down() {
        StubServer.stop();
    }

    @Test
    public void vouchersGoToTwoFriendsButNotToAStranger() throws Exception {
        // Both receivers are registered first because a gift to an unregistered phone, like
        // 13800001599 below, is refused.
        register("13800001531");
        register("13800001532");
        register("13900000001");
        sent(give("2", "13800001531"));
        // The stranger's send screen is kept so the test can check that it is still open after the
        // refusal toast, unlike a send that succeeds.
        HMSendFriendActivity_ stranger = give("1", "13800001599");
        pump(() -> "对方还不是注册用户".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stranger.isFinishing());
        sent(give("3", "13800001532"));
        HMCardManagerActivity_ panel = panel();
        // The gifts of 2 and 3 make 5 sent, and the refused 1 counts nowhere; the panel shows the
        // 5 as sent and 45 still held.
        assertEquals("45", text(panel, R.id.tvHave));
        assertEquals("5", text(panel, R.id.tvSend));
        // the records: given away (支), to the receiver
        panel.findViewById(R.id.tvExchange).performClick();
        // The records tab loads from the server, so the test waits until both gifts are in before
        // it reads the adapter.
        pump(() -> panel.records.size() == 2);
        ListView list = panel.findViewById(R.id.hmrlvList);
        // Row 0 holds the later gift, to 13800001532, so the newest record comes first.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("支 13800001532", ((TextView) row.findViewById(R.id.tvType)).getText() + " " + ((TextView) row.findViewById(R.id.jktvRemark)).getText());
    }

    @Test
    public void myVouchersGoToAFriendAndShowInTheGiveRecords() throws Exception {
        register("13800001533");
        register("13900000001");
        HMCardActivity_ card = cards();
        // Each refused count only sets a toast and leaves the screen open: 51 is more than the
        // stock holds, and 0 is below the minimum of 1.
        for (String[] refused : new String[][]{{"51", "代金券数量不足"}, {"0", "数量不能小于1"}}) {
            type(card, R.id.etNumber, refused[0]);
            card.findViewById(R.id.tvSendFriend).performClick();
            assertEquals(refused[1], ShadowToast.getTextOfLatestToast());
        }
        type(card, R.id.etNumber, "2");
        card.findViewById(R.id.tvSendFriend).performClick();
        // The request intent is kept so the card screen can be answered with the send screen's
        // result once the gift is done.
        Intent request = shadowOf(card).peekNextStartedActivityForResult().intent;
        HMSendFriendActivity_ send = next(card, HMSendFriendActivity_.class);
        assertEquals("转赠给酷剪好友", text(send, R.id.tvTitle));
        type(send, R.id.etNumber, "13800001533");
        send.findViewById(R.id.tvSendFriend).performClick();
        sent(send);
        // the record's page, with what to share
        Intent page = shadowOf(send).getNextStartedActivity();
        // After a successful gift, the send screen opens the record's web page, with a share text
        // naming the 2 vouchers.
        assertEquals(HMWebViewActivity_.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("ShareMessage").contains("代金券2张"));
        // Hands the send screen's result code back to the card screen, with no data; after that
        // its count reads 48 for the 2 given.
        shadowOf(card).receiveResult(request, shadowOf(send).getResultCode(), null);
        pump(() -> "48".equals(text(card, R.id.tvHave)));
        card.findViewById(R.id.tvGiveRecord).performClick();
        pump(() -> card.records.size() == 1);
        // The single give record names the friend's phone, and its row carries the same type label
        // as on the panel.
        assertEquals("13800001533", card.records.get(0).user_phone);
        ListView list = card.findViewById(R.id.hmrlvList);
        assertEquals("支", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvType)).getText().toString());
    }

    @Test
    public void vouchersGoToTwoCustomersToUseOrToShare() throws Exception {
        register("13900000001");
        customer("李娜", "13800001535", "");
        customer("赵敏", "13800001536", "");
        // the first customer's are shared: the result screen shows the codes
        ActivityController<HMCustomManagerActivity_> controller = customers("3");
        HMCustomManagerActivity_ list = controller.get();
        HMSendCardDialog_ dialog = choose(list, 0);
        assertTrue(text(dialog, R.id.tvSendContent).contains("十分有礼代金券3张"));
        dialog.findViewById(R.id.tvShare).performClick();
        answer(controller, dialog);
        HMSendCustomResultActivity_ result = next(list, HMSendCustomResultActivity_.class);
        assertEquals(3, ((GridView) result.findViewById(R.id.jkgvCardNumber)).getAdapter().getCount());
        // the second's are used at once: the lottery page for the customer's phone
        controller = customers("2");
        list = controller.get();
        // The phone is read before row 1 is chosen, so the lottery link can be checked against it.
        String phone = list.customList.get(1).phone;
        dialog = choose(list, 1);
        dialog.findViewById(R.id.tvUse).performClick();
        answer(controller, dialog);
        // Using the vouchers closes the customer list and starts the lottery page, with the
        // customer's phone at the end of its Url.
        pump(list::isFinishing);
        Intent lottery = shadowOf(list).getNextStartedActivity();
        assertTrue(lottery.getStringExtra("Url").endsWith("tel=" + phone));
        // A fresh card screen shows 45 held after 3 were shared and 2 were used.
        assertEquals("45", text(cards(), R.id.tvHave));
    }

    /**
     * Opens the my-vouchers screen and waits until its status switcher shows child 0 before any
     * tap is made.
     */
    private static HMCardActivity_ cards() throws Exception {
        HMCardActivity_ card = Robolectric.buildActivity(HMCardActivity_.class).setup().get();
        pump(() -> card.statusSwitcher.getDisplayedChild() == 0);
        return card;
    }

    /** From my vouchers, this many to a customer: the customer list in card mode. */
    private static ActivityController<HMCustomManagerActivity_> customers(String count) throws Exception {
        HMCardActivity_ card = cards();
        type(card, R.id.etNumber, count);
        card.findViewById(R.id.tvSendCustom).performClick();
        // Waits for the card screen to start the list, then builds the list from that same intent;
        // both registered customers must be loaded before a row is chosen.
        pump(() -> shadowOf(card).peekNextStartedActivity() != null);
        ActivityController<HMCustomManagerActivity_> list = Robolectric.buildActivity(HMCustomManagerActivity_.class,
                shadowOf(card).getNextStartedActivity()).setup();
        pump(() -> list.get().customList.size() == 2);
        return list;
    }

    private static HMSendCardDialog_ choose(HMCustomManagerActivity_ list, int row) throws Exception {
        // The row index is passed as both position and id; the click starts the send dialog, which
        // next() then builds.
        list.listView.getWrappedList().performItemClick(null, row, row);
        return next(list, HMSendCardDialog_.class);
    }

    /** The dialog's choice goes back to the customer list, which comes to the front again. */
    private static void answer(ActivityController<HMCustomManagerActivity_> list, Activity dialog) {
        // The dialog must already be finishing from its own button tap before its result is read.
        assertTrue(dialog.isFinishing());
        list.pause();
        // The intent the dialog was started with serves as the request, and the dialog's result
        // code and data are the answer.
        shadowOf(list.get()).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        list.resume();
    }

    /** Asks the panel for this many vouchers and gives them to the phone. */
    private static HMSendFriendActivity_ give(String count, String phone) throws Exception {
        // Each call opens a new panel through panel(), which waits for it to load before the count
        // is typed.
        HMCardManagerActivity_ panel = panel();
        type(panel, R.id.etNumber, count);
        panel.findViewById(R.id.tvSendFriend).performClick();
        HMSendFriendActivity_ send = next(panel, HMSendFriendActivity_.class);
        type(send, R.id.etNumber, phone);
        // This only taps send; the caller either waits with sent() or checks the refusal itself.
        send.findViewById(R.id.tvSendFriend).performClick();
        return send;
    }

    private static void sent(HMSendFriendActivity_ send) throws Exception {
        // A gift counts as done once the send screen finishes and the success toast is the latest
        // one.
        pump(send::isFinishing);
        assertEquals("代金券已发放成功！", ShadowToast.getTextOfLatestToast());
    }

    private static HMCardManagerActivity_ panel() throws Exception {
        HMCardManagerActivity_ panel = Robolectric.buildActivity(HMCardManagerActivity_.class).setup().get();
        pump(() -> panel.statusSwitcher.getDisplayedChild() == 0);
        return panel;
    }
}
