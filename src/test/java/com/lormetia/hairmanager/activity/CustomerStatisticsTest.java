/*
 * Tests the statistics screen under Robolectric against the stub server. Each test registers a
 * user, stores customers with seed and, for bills, submits an order through HairApi. It then opens
 * the screen on one tab through the Select extra. Results come from the server, so every check
 * first pumps until a total shows the expected value, then reads the other labels. The bill test
 * also moves the period to last month and back to a single day picked on a calendar.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.CustomerListTest.seed;
import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.send;
import static com.lormetia.hairmanager.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMOrderSendData;
import com.lormetia.hairmanager.bean.HMProductOrderData;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;
import com.lormetia.stubserver.StubServer;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** D5: the statistics screen: the customers by gender, career and age; the bills by period. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerStatisticsTest {

    @Before
    public void up() throws Exception {
        Screens.start();
    }

    @After
    public void down() {
        StubServer.stop();
    }

    /**
     * Select picks the tab: these tests use 0 for the bill figures and 1 for the customer figures.
     */
    private static HMStatisticsActivity_ open(int select) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HMStatisticsActivity_.class).putExtra("Select", select);
        return Robolectric.buildActivity(HMStatisticsActivity_.class, intent).setup().get();
    }

    @Test
    public void customersAreCountedByGenderCareerAndAge() throws Exception {
        register("13800002600");
        // Birthdays are set relative to the current year, so the year differences stay 36 and 25
        // whenever the test runs; the ages are expected in the Age40 and Age30 counts.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        seed("王芳", "13911110011", "男", "学生", (year - 36) + "-05-03");
        seed("李娜", "13911110012", "女", "白领", (year - 25) + "-01-01");
        HMStatisticsActivity_ screen = open(1);
        // The null check keeps the pump waiting while tvTotal cannot be found yet, and the total
        // of 2 shows both seeded customers were loaded.
        pump(() -> screen.findViewById(R.id.tvTotal) != null && "2".equals(text(screen, R.id.tvTotal)));
        // One of two customers per gender gives 1 and 50% on each side.
        assertEquals("1 50% 1 50%", text(screen, R.id.tvNanNum) + " " + text(screen, R.id.tvNanPercent) + " "
                + text(screen, R.id.tvNvNum) + " " + text(screen, R.id.tvNvPercent));
        // The careers 学生 and 白领 are counted once each, and no customer has the third career.
        assertEquals("1人 1人 0人", text(screen, R.id.tvStudentNum) + " " + text(screen, R.id.tvBaiLingNum) + " " + text(screen, R.id.tvBossNum));
        assertEquals("0人 1人 1人 0人", text(screen, R.id.tvAge20Num) + " " + text(screen, R.id.tvAge30Num) + " "
                + text(screen, R.id.tvAge40Num) + " " + text(screen, R.id.tvAge50Num));
    }

    @Test
    public void billsAreSummedForTheChosenPeriod() throws Exception {
        register("13800002601");
        seed("周杰", "13911110013", "男", "", "");
        // The bill is tied to the seeded customer through its sid, read from the session list that
        // seed refreshed.
        HMOrderSendData bill = new HMOrderSendData();
        bill.uid = UserSessionManager.getInstance().getUid();
        bill.customer_id = UserSessionManager.getInstance().getCustomerList().get(0).sid;
        bill.pay_type = 1;
        // Two items of 80 and 200 make the 280 the screen should total.
        bill.consume_list.add(item("剪发", "80"));
        bill.consume_list.add(item("染发", "200"));
        assertEquals("", ResponseParser.parseBillSaveResult(send(cb -> HairApi.submitOrder(cb, bill))));

        HMStatisticsActivity_ screen = open(0);
        // Wait until the current period's total is 280 before reading the other labels, which come
        // from the same load.
        pump(() -> "280".equals(text(screen, R.id.tvTotalPrice)));
        assertEquals("1 280元 1人 280元 1人", text(screen, R.id.tvTotalPeople) + " " + text(screen, R.id.tvManMoney) + " "
                + text(screen, R.id.tvManNum) + " " + text(screen, R.id.tvCardMoney) + " " + text(screen, R.id.tvCardNum));
        ViewGroup parts = screen.findViewById(R.id.vlParts);
        // The parts view should hold two children for this one bill.
        assertEquals(2, parts.getChildCount());

        screen.findViewById(R.id.tvLastMonth).performClick();
        // Last month holds no bills, so the total falls to 0 and the parts view is emptied.
        pump(() -> "0".equals(text(screen, R.id.tvTotalPrice)));
        assertEquals(0, parts.getChildCount());

        // one day picked on the calendar: today again
        screen.findViewById(R.id.jkivDate).performClick();
        // The calendar dialog's view is a CalendarPickerView; selecting today and pressing the
        // neutral button sets a one-day period.
        AlertDialog calendar = ShadowAlertDialog.getLatestAlertDialog();
        ((CalendarPickerView) shadowOf(calendar).getView()).selectDate(new Date());
        calendar.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        pump(() -> "280".equals(text(screen, R.id.tvTotalPrice)));
        Calendar now = Calendar.getInstance();
        // The expected label adds 1 to Calendar.MONTH, which counts from 0, and pads no field with
        // zeros, with the same day on both sides of the dash.
        String today = now.get(Calendar.YEAR) + "." + (now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.DAY_OF_MONTH);
        assertEquals(today + "—" + today, text(screen, R.id.tvTime));
    }

    /**
     * Builds an order item with only a name and a price string; the other fields keep their
     * defaults.
     */
    private static HMProductOrderData item(String name, String price) {
        HMProductOrderData item = new HMProductOrderData();
        item.name = name;
        item.price = price;
        return item;
    }
}
