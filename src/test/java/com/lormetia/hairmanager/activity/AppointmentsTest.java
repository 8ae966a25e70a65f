/*
 * Drives the appointment, reminder, follow-up and visit-record screens against a StubServer.
 * Customers, appointments and bills are created straight through HairApi, and the screens are
 * opened with Robolectric. A click that starts a screen does not run that screen. The test reads
 * the started intent, builds that activity itself, and hands its result code and intent back with
 * receiveResult. Most tests register their own phone first, so their customers and records stay
 * apart. Local helpers find the date picker's window, search a view tree for a type, delete a
 * template through its confirm dialog, read a customer's visit records, and broadcast an incoming
 * SMS.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;

import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.holder.IntHolder;
import com.dalbeto.share.callback.ShareCallback;
import com.dalbeto.share.data.ValueItem;
import com.dalbeto.smsshare.SMSShareActivity;
import com.dalbeto.smsshare.SmsShareManager;
import com.dalbeto.smsshare.model.DataItem;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMOrderSendData;
import com.lormetia.hairmanager.bean.HMProductOrderData;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.bean.HMVisitListData;
import com.lormetia.hairmanager.beta.wxapi.WXEntryActivity;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;
import com.lormetia.stubserver.StubServer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * C1/C2 an appointment of the customer's list is opened, moved by the time picker, given another item and saved
 * over; C3 the reminder board: appointments, birthdays and visits due within five days, a row calls or opens the
 * follow-up; C4 the follow-up from a reminder (templates, SMS, the record kept), C5 a visit record with type tabs,
 * C6 a customer's visit records; N6 the SMS composer cancelled and a share without its text, N7 the code read from
 * the incoming SMS, N8 a call (contacts: CustomerContactsTest, CreditsCodesTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppointmentsTest {

    @Before
    public void up() throws Exception {
        // Stops any server an earlier test left running, so every test begins with the same
        // Screens.start call.
        StubServer.stop();
        Screens.start();
    }

    @AfterClass
    public static void down() {
        StubServer.stop();
    }

    @Test
    public void appointmentIsEditedFromTheListWithThePicker() throws Exception {
        register("13800003501");
        HMRequestCustom2Data c = customer("李娜", "13911110002", "").get(0);
        // Here now is cut down to whole minutes. For example, 1,700,000,123,456 ms becomes
        // 1,700,000,100,000. Times read back through the minute-based picker and the second-based
        // server fields then compare exactly. day is 86,400,000 ms.
        long day = 86400000L, now = System.currentTimeMillis() / 60000 * 60000;
        assertEquals("", ResponseParser.parseAppointmentSaveResult(send(cb -> HairApi.reserveCustomer(cb, null, c.sid, "烫发", now + 3 * day, ""))));
        assertEquals("", ResponseParser.parseAppointmentSaveResult(send(cb -> HairApi.reserveCustomer(cb, null, c.sid, "剪发", now + day, "短一点"))));
        assertEquals("", ResponseParser.parseCustomList(send(HairApi::getTableMapping), new ArrayList<>()));
        HMRequestCustom2Data customer = UserSessionManager.getInstance().getCustomerList().get(0);
        // reserve_latest is in seconds, (now + day) / 1000. It picks the one-day appointment even
        // though that one was saved after the three-day one.
        assertEquals(String.valueOf((now + day) / 1000), customer.reserve_latest); // the nearest to come

        Intent open = new Intent(RuntimeEnvironment.getApplication(), HMBespeakListActivity_.class).putExtra("CustomData", customer);
        ActivityController<HMBespeakListActivity_> controller = Robolectric.buildActivity(HMBespeakListActivity_.class, open).setup();
        HMBespeakListActivity_ list = controller.get();
        // The list loads from the server after setup, so the test waits for both appointments. Row
        // 1 holds the one with the remark, as the checks on the edit screen show.
        pump(() -> list.bespeakList.size() == 2);
        shadowOf(list.listView).performItemClick(1);
        Intent request = shadowOf(list).getNextStartedActivity();
        HMAddBespeakActivity_ edit = Robolectric.buildActivity(HMAddBespeakActivity_.class, request).setup().get();
        // Only the first 17 characters of formatDateTime(true, …) are compared with what the edit
        // screen shows.
        assertEquals(DateTimeUtil.formatDateTime(true, now + day).substring(0, 17), text(edit, R.id.tvTime));
        assertEquals("短一点", text(edit, R.id.etRemark));

        // the picker opens at the appointment's time; moved a day on and confirmed
        edit.findViewById(R.id.vlTime).performClick();
        // The picker opens in its own window rather than inside the activity's views, so it is
        // looked up among the window roots.
        View picker = picker();
        Calendar moved = Calendar.getInstance();
        moved.setTimeInMillis(now + 2 * day);
        // Calendar months and DatePicker months both count from 0, so the fields pass through
        // unchanged.
        find(picker, DatePicker.class).updateDate(moved.get(Calendar.YEAR), moved.get(Calendar.MONTH), moved.get(Calendar.DAY_OF_MONTH));
        // The first Button in the popup's tree confirms it. selectedTime then equals now + 2 days
        // exactly, so only the date moved and the time of day was kept.
        find(picker, Button.class).performClick();
        assertEquals(now + 2 * day, edit.selectedTime);
        edit.findViewById(R.id.vlProduct).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        // The product picker's result is given back by hand, with the item's name in the Name
        // extra.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("Name", "染发"));
        edit.findViewById(R.id.tvSave).performClick();
        pump(edit::isFinishing);

        // The edit screen's result is passed to the list as if that screen had returned, which
        // makes the list load again.
        shadowOf(list).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        pump(() -> list.bespeakList.size() == 2 && "染发".equals(list.bespeakList.get(1).item));
        assertEquals(String.valueOf((now + 2 * day) / 1000), list.bespeakList.get(1).reserve_time);
        assertEquals("烫发", list.bespeakList.get(0).item);
        assertEquals(String.valueOf((now + day) / 1000), UserSessionManager.getInstance().getCustomerList().get(0).reserve_latest);

        // a time confirmed as the picker opens for a new one (now, to the minute) is already gone
        controller.pause().resume();
        list.findViewById(R.id.jkivAdd).performClick();
        HMAddBespeakActivity_ add = next(list, HMAddBespeakActivity_.class);
        add.findViewById(R.id.vlTime).performClick();
        find(picker(), Button.class).performClick();
        add.findViewById(R.id.tvSave).performClick();
        assertEquals("预约时间不能早于当前时间", ShadowToast.getTextOfLatestToast());
    }

    /** The time picker's popup on show. */
    private static View picker() {
        // Keeps the last shown root that holds a DatePicker, so a newer popup wins over an older
        // one still listed. The result is null if none is shown.
        View shown = null;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews())
            if (root.isShown() && find(root, DatePicker.class) != null) shown = root;
        return shown;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth first: the view itself, then its children in index order. It returns the
        // first match, or null if nothing in the tree fits.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void boardListsWhatIsDueSoonestFirstAndARowCallsOrFollowsUp() throws Exception {
        register("13800003301");
        // This now is not cut to minutes, because the board only compares days.
        long day = 86400000L, now = System.currentTimeMillis();
        // a birthday is reminded (the server's setting: one day before, at 09:00): one in four days is on the board,
        // in the new year too
        customer("王芳", "13911110001", DateTimeUtil.formatDate(false, now + 4 * day));
        customer("李娜", "13911110002", DateTimeUtil.formatDate(false, now + 12 * day));
        customer("赵敏", "13911110003", "");
        // Each customer call returns the customer list as it stands after that creation, so this
        // list holds all four customers for sid to search.
        ArrayList<HMRequestCustom2Data> customers = customer("周杰", "13911110004", "");
        assertEquals("", ResponseParser.parseAppointmentSaveResult(send(cb -> HairApi.reserveCustomer(cb, null, sid(customers, "赵敏"), "烫发", now + 2 * day, ""))));
        assertEquals("", ResponseParser.parseAppointmentSaveResult(send(cb -> HairApi.reserveCustomer(cb, null, sid(customers, "李娜"), "剪发", now + 6 * day, ""))));
        HMOrderSendData bill = new HMOrderSendData();
        bill.uid = UserSessionManager.getInstance().getUid();
        bill.customer_id = sid(customers, "周杰");
        HMProductOrderData item = new HMProductOrderData();
        item.name = "剪发";
        item.price = "38";
        bill.consume_list.add(item);
        // The bill records a visit for the fourth customer, which makes a visit reminder due one
        // day later.
        assertEquals("", ResponseParser.parseBillSaveResult(send(cb -> HairApi.submitOrder(cb, bill))));
        customer("孙丽", "13911110005", ""); // nothing due; the session's customers are read again with the bill

        HMRemindActivity_ board = Robolectric.buildActivity(HMRemindActivity_.class).setup().get();
        // the visit is due tomorrow at 09:00 (a day after it), the appointment in two days, the birthday reminder in three days at 09:00
        assertEquals("周杰 赵敏 王芳", names(board.allList));
        board.findViewById(R.id.tvBespeakRemind).performClick();
        assertEquals("赵敏", names(board.bespeakList));
        assertEquals(View.VISIBLE, board.findViewById(R.id.jkivAdd).getVisibility());
        board.findViewById(R.id.tvBirthdayRemind).performClick();
        assertEquals("王芳", names(board.birthdayList));
        board.findViewById(R.id.tvReachRemind).performClick();
        assertEquals("周杰", names(board.reachList));

        board.findViewById(R.id.tvAll).performClick();
        // Builds row 0, the visit customer, straight from the adapter so that its buttons can be
        // clicked without a layout pass.
        View row = board.allListView.getAdapter().getView(0, null, board.allListView);
        row.findViewById(R.id.jkivCall).performClick();
        Intent dial = shadowOf(board).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13911110004", dial.getAction() + " " + dial.getDataString());
        row.findViewById(R.id.jkivMessage).performClick();
        Intent followUp = shadowOf(board).getNextStartedActivity();
        assertEquals(HMVisitActivity_.class.getName(), followUp.getComponent().getClassName());
        // A reminder row opens the follow-up with Type 2 and the customer's name, phone and id as
        // extras.
        assertEquals("2 周杰 13911110004 " + sid(customers, "周杰"), followUp.getIntExtra("Type", 0) + " " + followUp.getStringExtra("Name")
                + " " + followUp.getStringExtra("Phone") + " " + followUp.getStringExtra("CustomID"));
    }

    private static String sid(ArrayList<HMRequestCustom2Data> customers, String name) {
        for (HMRequestCustom2Data c : customers)
            if (c.name.equals(name)) return c.sid;
        // A name that is not found fails the test with that name as the message.
        throw new AssertionError(name);
    }

    private static String names(ArrayList<HMRequestCustom2Data> list) {
        StringBuilder s = new StringBuilder();
        // Names are joined by single spaces with none in front. An empty list gives "".
        for (HMRequestCustom2Data c : list) s.append(s.length() == 0 ? "" : " ").append(c.name);
        return s.toString();
    }

    @Test
    public void followUpUsesTemplatesGoesBySmsAndIsKept() throws Exception {
        register("13800003401");
        HMRequestCustom2Data c = customer("赵敏", "13911110003", "").get(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HMVisitActivity_.class)
                .putExtra("Type", 4).putExtra("Name", c.name).putExtra("CustomID", c.sid).putExtra("Phone", c.phone);
        HMVisitActivity_ visit = Robolectric.buildActivity(HMVisitActivity_.class, open).setup().get();
        // The template list arrives from the server and starts with a single system template.
        pump(() -> visit.plants.size() == 1);
        assertEquals("预约回访", text(visit, R.id.tvTitle));
        visit.findViewById(R.id.jkivSMS).performClick();
        assertEquals("请输入回访内容", ShadowToast.getTextOfLatestToast());

        // an own template goes to the top; the system's cannot be deleted, the own one can
        type(visit, R.id.etFeedback, "明天下午三点见，记得带上发型参考图");
        visit.findViewById(R.id.jkivSave).performClick();
        pump(() -> visit.plants.size() == 2);
        assertEquals("明天下午三点见，记得带上发型参考图", visit.plants.get(0).content);
        // The own template sits at index 0, so the system one is at index 1. Deleting 1 first
        // keeps index 0 pointing at the own template for the second delete.
        delete(visit.listView, 1, "系统模板不能删除");
        delete(visit.listView, 0, "删除成功");
        assertEquals(1, visit.plants.size());

        // Clicking a template copies its text into the feedback field.
        shadowOf(visit.listView).performItemClick(0);
        assertEquals(visit.plants.get(0).content, text(visit, R.id.etFeedback));
        visit.findViewById(R.id.jkivSMS).performClick();
        Intent share = shadowOf(visit).getNextStartedActivity();
        // The composer is built by hand from the share intent. It starts an SMS SENDTO intent, and
        // the composer's RESULT_OK on that intent is reported as a successful share.
        SMSShareActivity composer = Robolectric.buildActivity(SMSShareActivity.class, share).setup().get();
        Intent sms = shadowOf(composer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO + " smsto:13911110003 " + visit.plants.get(0).content,
                sms.getAction() + " " + sms.getDataString() + " " + sms.getStringExtra("sms_body"));
        shadowOf(composer).receiveResult(sms, Activity.RESULT_OK, null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(composer.isFinishing());
        // The record count is updated only after the share, so the test waits for it before
        // reading the records from the server.
        pump(() -> c.record_count == 1);
        ArrayList<HMVisitListData> records = records(c.sid);
        // The kept record carries Type 4, the value the screen was opened with, and the template
        // text as its remark.
        assertEquals("4 " + visit.plants.get(0).content, records.get(0).type + " " + records.get(0).remark);
    }

    @Test
    public void visitRecordsListAndGrowByTheAddScreen() throws Exception {
        register("13800003402");
        HMRequestCustom2Data c = customer("王芳", "13911110001", "").get(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HMVisitListActivity_.class).putExtra("CustomData", c);
        ActivityController<HMVisitListActivity_> controller = Robolectric.buildActivity(HMVisitListActivity_.class, open).setup();
        HMVisitListActivity_ list = controller.get();
        // Waits until the switcher shows its child at index 2 before the add button is clicked.
        pump(() -> list.statusSwitcher.getDisplayedChild() == 2);

        list.findViewById(R.id.tvVisit).performClick();
        Intent request = shadowOf(list).getNextStartedActivity();
        HMAddVisitActivity_ add = Robolectric.buildActivity(HMAddVisitActivity_.class, request).setup().get();
        // Each tab loads its own templates by type: 2 at first, then 3 after the holiday tab and 1
        // after the birthday tab.
        pump(() -> add.plantList.size() == 1 && add.plantList.get(0).type.equals("2"));
        add.findViewById(R.id.tvHoliday).performClick();
        pump(() -> add.plantList.size() == 1 && add.plantList.get(0).type.equals("3"));
        shadowOf(add.listView).performItemClick(0);
        add.findViewById(R.id.jkivWechat).performClick();
        // The share opens a separate entry screen, and the share is reported once that screen has
        // run.
        next(add, WXEntryActivity.class);
        pump(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        add.findViewById(R.id.tvBirthday).performClick();
        pump(() -> add.plantList.size() == 1 && add.plantList.get(0).type.equals("1"));
        type(add, R.id.etFeedback, "生日快乐，送您一次护理");
        add.findViewById(R.id.jkivSMS).performClick();
        // Polls the server with real sleeps until it holds two records. The 10,000 ms bound means
        // a record that never arrives fails on the checks below instead of hanging.
        for (long end = System.currentTimeMillis() + 10000; records(c.sid).size() < 2 && System.currentTimeMillis() < end; ) Thread.sleep(50);
        add.findViewById(R.id.jkivBack).performClick();

        shadowOf(list).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        pump(() -> list.visits.size() == 2);
        assertEquals("[生日快乐，送您一次护理, 节日快乐！节日期间照常营业，欢迎预约。]",
                new java.util.TreeSet<>(java.util.Arrays.asList(list.visits.get(0).remark, list.visits.get(1).remark)).toString());
        list.findViewById(R.id.jkivBack).performClick();
        // Going back returns Num, the number of records, and Time, the first record's create_time.
        assertEquals(2, shadowOf(list).getResultIntent().getIntExtra("Num", 0));
        assertEquals(list.visits.get(0).create_time, shadowOf(list).getResultIntent().getStringExtra("Time"));
    }

    /** A long press on the template, then the confirm dialog's OK. */
    private static void delete(ListView templates, int position, String toast) throws Exception {
        // Calls the long-click listener directly with a null view and an id of 0. Only the
        // position chooses which template is deleted.
        templates.getOnItemLongClickListener().onItemLongClick(templates, null, position, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waiting for the given toast also shows which way the delete went: refused or done.
        pump(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static ArrayList<HMVisitListData> records(String sid) throws Exception {
        ArrayList<HMVisitListData> records = new ArrayList<>();
        // Reads only the first page of the customer's records from the server. The parse must
        // return "" for the list to be trusted.
        assertEquals("", ResponseParser.parseVisitRecords(send(cb -> HairApi.getCustomerTxtRecord(cb, sid, 1)), records, new IntHolder(0)));
        return records;
    }

    @Test
    public void smsComposerCancelledAndAMissingTextAreReported() throws Exception {
        // Without a Type this composer starts nothing. It serves only as the running screen from
        // which the share starts a new composer.
        SMSShareActivity top = Robolectric.buildActivity(SMSShareActivity.class).setup().get(); // opens nothing without a Type
        List<String> reports = new ArrayList<>();
        ShareCallback callback = (code, message, type) -> reports.add(code + " " + message + " " + type);
        SmsShareManager.getInstance().share(callback, DataItem.create("预约提醒", "明天下午三点见", 1, "13911110001"));
        SMSShareActivity composer = Screens.next(top, SMSShareActivity.class);
        Intent sms = shadowOf(composer).getNextStartedActivity();
        assertEquals("smsto:13911110001 明天下午三点见", sms.getDataString() + " " + sms.getStringExtra("sms_body"));
        shadowOf(composer).receiveResult(sms, Activity.RESULT_CANCELED, null);
        assertTrue(composer.isFinishing());
        SmsShareManager.getInstance().share(callback, new ValueItem());
        // Cancelling the SMS is reported with code 2, and a share item without text with code 3.
        // Both carry type 0.
        assertEquals("[2 分享取消 0, 3 缺少参数 0]", reports.toString());
    }

    @Test
    public void registerCodeIsTakenFromTheIncomingSmsAndServiceIsCalled() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HMRegister2Activity_.class).putExtra("Phone", "13800003601");
        ActivityController<HMRegister2Activity_> controller = Robolectric.buildActivity(HMRegister2Activity_.class, open).setup();
        HMRegister2Activity_ register = controller.get();
        // Waits for the countdown text, which shows that the code request has gone out, before the
        // server's code is read.
        pump(() -> text(register, R.id.tvVerifyCode).endsWith("秒后重发"));
        String code = StubServer.start().lastCode("13800003601");
        received("【示例】您的注册验证码是" + code + "，10分钟内有效");
        assertEquals(code, text(register, R.id.jketCode));
        type(register, R.id.jketCode, "");
        // A text that holds the code but is not a registration message is ignored, so the cleared
        // field stays empty.
        received("您的快递已到，取件码" + code + "，请及时领取");
        assertEquals("", text(register, R.id.jketCode));

        register.findViewById(R.id.vlKefu).performClick();
        Intent call = shadowOf(register).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:01000000000", call.getAction() + " " + call.getDataString());
        // Destroying the screen removes its SMS listener, so later broadcasts in the process reach
        // no stale screen.
        controller.pause().stop().destroy(); // the screen stops listening for texts
    }

    /** The phone receives a text message (a GSM SMS-DELIVER in UCS-2) and broadcasts it. */
    private static void received(String body) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The body is written as UTF-16 big-endian after the fixed header bytes. The last header
        // byte is set from the body's length in bytes.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(new byte[]{0x00, 0x04, 0x06, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00, 0x08,
                0x62, 0x21, 0x71, (byte) 0x80, 0x00, 0x00, 0x00, (byte) text.length});
        pdu.write(text);
        // The pdus extra is an array with one byte array per message part, the shape an
        // SMS_RECEIVED broadcast carries.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu.toByteArray()});
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        // Delivers the broadcast to the screen's receiver before the caller reads the code field.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
