/*
 * Robolectric tests drive the bill screens end to end against a stub server whose state lives in a
 * temporary JSON file. Each test registers a user and a customer through shared helpers and builds
 * each screen with an ActivityController. Started intents are handed from one screen to the next,
 * and the looper is pumped until each asynchronous load lands. The first test adds a bill from the
 * order list and filters it by period. The second adds a bill, edits it, backdates it in the
 * server's state file and reopens it as a detail screen, checking each save through the stored
 * helper.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.PriceListTest.back;
import static com.lormetia.hairmanager.activity.PriceListTest.customer;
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
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalbeto.holder.IntHolder;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMBuyListData;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;
import com.lormetia.stubserver.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** D2 bills by period with D3 adding one there, D1 a customer's bills with D3 editing today's and D4 an older one's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillsTest {
    /**
     * Path of the stub server's state file, shared by both tests; the second test reads and
     * rewrites it directly to backdate a bill.
     */
    private static File state;

    @BeforeClass
    public static void server() throws Exception {
        // A unique temp name is reserved and the file deleted at once, leaving only a path with no
        // file behind it.
        state = File.createTempFile("stubserver", ".json");
        state.delete();
        // The server is stopped before the property changes, so any later start happens with the
        // property already pointing at this class's file.
        StubServer.stop();
        System.setProperty("stubserver.state", state.getPath());
    }

    @Before
    public void up() throws Exception {
        // Runs before each test, the same way the other test classes begin.
        Screens.start();
    }

    @AfterClass
    public static void down() {
        // Stopping the server and clearing the property keeps later test classes from inheriting
        // this class's state file.
        StubServer.stop();
        System.clearProperty("stubserver.state");
    }

    @Test
    public void billAddedOnTheOrderListShowsByPeriod() throws Exception {
        // Each test registers its own numbers so its user and customer don't clash with the other
        // test's in the shared state.
        register("13800004201");
        customer("吴静", "13911114201");
        ActivityController<HMOrderListActivity_> orderScreen = Robolectric.buildActivity(HMOrderListActivity_.class).setup();
        HMOrderListActivity_ orders = orderScreen.get();
        // Switcher child 2 is what the list shows with no bills; the test waits for it before
        // adding one.
        pump(() -> orders.statusSwitcher.getDisplayedChild() == 2);

        orders.findViewById(R.id.jkivAdd).performClick();
        // The intent is only peeked here so back() can later return the add screen's result with
        // it; the get below then consumes it so later reads see only newer intents.
        Intent request = shadowOf(orders).peekNextStartedActivity();
        ActivityController<HMAddOrderActivity_> addScreen = Robolectric.buildActivity(HMAddOrderActivity_.class, request).setup();
        shadowOf(orders).getNextStartedActivity();
        HMAddOrderActivity_ add = addScreen.get();
        // Saving with no customer picked must be refused with a toast and leave the screen open.
        add.findViewById(R.id.tvSave).performClick();
        assertEquals("请选择顾客", ShadowToast.getTextOfLatestToast());
        // the customer picked on the customer list it opens
        add.findViewById(R.id.vlCustom).performClick();
        Intent pickCustomer = shadowOf(add).peekNextStartedActivity();
        HMCustomManagerActivity_ customers = next(add, HMCustomManagerActivity_.class);
        pump(() -> customers.customList.size() == 1);
        // The customer list must fill at least half of its parent's height, so its rows have room
        // on screen.
        assertTrue(customers.listView.getHeight() * 2 >= ((View) customers.listView.getParent()).getHeight());
        click(customers.listView.getWrappedList(), 0);
        // Handing back the peeked pick intent with the customer screen delivers that screen's
        // result to the add screen.
        back(addScreen, pickCustomer, customers);
        assertEquals("吴静", text(add, R.id.tvName));
        add.findViewById(R.id.tvProductName).performClick();
        // The product picker's result is faked with an empty price, which is why the next save is
        // refused for a missing price.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("Name", "染发").putExtra("Price", "").putExtra("Index", 0));
        // A pause and resume cycle runs after the delivered result, before the next click.
        addScreen.pause().resume();
        add.findViewById(R.id.tvSave).performClick();
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        type(add, R.id.etPrice, "199");
        type(add, R.id.etDiscount, "8");
        // Clicking the appoint row before saving is what the specify type in the check below
        // reflects.
        add.findViewById(R.id.vlAppoint).performClick();
        add.findViewById(R.id.tvSave).performClick();
        pump(add::isFinishing);
        // Returning to the order list with its original request intent is followed by waiting
        // until the list holds the new bill.
        back(orderScreen, request, add);
        pump(() -> orders.orders.size() == 1);
        HMBuyListData bill = orders.orders.get(0);
        // One concatenated string checks the customer name, amount, item name, its discount and
        // the specify type together, so a change in any field fails it.
        assertEquals("吴静199染发8.01", bill.customer_name + bill.amount + bill.consume_list.get(0).name + bill.consume_list.get(0).discount + bill.specify_type);

        // periods: last week and last month hold nothing, this year the bill
        orders.findViewById(R.id.tvLastWeek).performClick();
        // Last week shows the empty child, 2, before the year filter brings the bill back with
        // child 0.
        pump(() -> orders.statusSwitcher.getDisplayedChild() == 2);
        orders.findViewById(R.id.tvYear).performClick();
        pump(() -> orders.orders.size() == 1 && orders.statusSwitcher.getDisplayedChild() == 0);
        // the calendar opens on this year's range: its last day, today, to its last second, holds the bill made today
        long now = orders.endTime;
        orders.findViewById(R.id.jkivDate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        pump(() -> orders.endTime > now && orders.orders.size() == 1 && orders.statusSwitcher.getDisplayedChild() == 0);
        orders.findViewById(R.id.tvLastMonth).performClick();
        // Last month has to empty the list entirely; only the list size is awaited here.
        pump(() -> orders.orders.isEmpty());
    }

    @Test
    public void todaysBillIsEditedAndAnOlderOneOpensAsDetail() throws Exception {
        register("13800004202");
        HMRequestCustom2Data customer = customer("郑洁", "13911114202");
        // The buy list is opened for one customer by passing the customer record as the CustomData
        // extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HMBuyListActivity_.class).putExtra("CustomData", customer);
        ActivityController<HMBuyListActivity_> listScreen = Robolectric.buildActivity(HMBuyListActivity_.class, open).setup();
        HMBuyListActivity_ list = listScreen.get();
        // loaded is polled rather than a switcher child, because the list starts with no bills.
        pump(() -> list.loaded);
        list.findViewById(R.id.jkivAdd).performClick();
        // Here the intent is taken at once; it is still kept and reused by back() when the add
        // screen closes.
        Intent request = shadowOf(list).getNextStartedActivity();
        ActivityController<HMAddOrderActivity_> addScreen = Robolectric.buildActivity(HMAddOrderActivity_.class, request).setup();
        HMAddOrderActivity_ add = addScreen.get();
        add.findViewById(R.id.tvProductName).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("Name", "护发").putExtra("Price", "120").putExtra("Index", 0));
        addScreen.pause().resume();
        // a photo from the picker goes up with the bill
        add.findViewById(R.id.vlImageList).performClick();
        // The photo path resolves from the basedir property, or the working directory without it,
        // to an image asset in the app's sources.
        String photo = new File(System.getProperty("basedir", "."), "src/main/assets/hairdesign/hair/1/hair.jpg").getAbsolutePath();
        // Path carries four slots with only the first filled, giving the bill exactly one photo.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("Path", new String[]{photo, "", "", ""}));
        add.findViewById(R.id.tvSave).performClick();
        pump(add::isFinishing);
        back(listScreen, request, add);
        pump(() -> list.dataList.size() == 1);

        // today's bill opens on the bill screen and is saved again, not added
        click(list.listView, 0);
        // The edit intent is peeked so back() can still return the edit screen's result later,
        // after the server restart.
        request = shadowOf(list).peekNextStartedActivity();
        HMAddOrderActivity_ edit = next(list, HMAddOrderActivity_.class);
        // Title, product and price are joined so one assertion checks that the edit screen is
        // prefilled from the stored bill.
        assertEquals("修改水单" + "护发120", text(edit, R.id.tvTitle) + text(edit, R.id.tvProductName) + text(edit, R.id.etPrice));
        type(edit, R.id.etPrice, "150");
        // The card row is chosen before saving; the server's copy then reads amount 150 and pay
        // type 1.
        edit.findViewById(R.id.vlCard).performClick();
        edit.findViewById(R.id.tvSave).performClick();
        pump(edit::isFinishing);
        assertEquals("150" + 1, stored(customer).get(0).amount + stored(customer).get(0).pay_type);
        // Still a single bill: the save updated the record instead of adding a second one.
        assertEquals(1, stored(customer).size());

        // two days later the bill opens as its detail, which saves changes too
        StubServer.stop();
        JSONObject db = new JSONObject(new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8));
        JSONArray bills = db.getJSONArray("bills");
        bills.getJSONObject(0).put("create_time", String.valueOf(System.currentTimeMillis() / 1000 - 2 * 86400));
        Files.write(state.toPath(), db.toString().getBytes(StandardCharsets.UTF_8));
        StubServer.start();
        // After returning, the wait also requires the amount 150, so the row shown comes from a
        // fresh load rather than the old list.
        back(listScreen, request, edit);
        pump(() -> list.dataList.size() == 1 && list.dataList.get(0).amount.equals("150") && list.loaded);
        click(list.listView, 0);
        HMOrderDetailActivity_ detail = next(list, HMOrderDetailActivity_.class);
        // The detail shows the pay type as text, here the card choice made on the edit screen.
        assertEquals("水单详情" + "郑洁护发150刷卡", text(detail, R.id.tvTitle) + text(detail, R.id.tvName)
                + text(detail, R.id.etProductName) + text(detail, R.id.etPrice) + text(detail, R.id.tvPayType));
        // The uploaded photo comes back as one image and makes the image row visible.
        assertEquals(1, detail.imageListView.getAdapter().getCount());
        assertEquals(View.VISIBLE, detail.imageListLayout.getVisibility());
        // Clearing the item name must be refused with a toast and keep the detail screen open.
        type(detail, R.id.etProductName, "");
        detail.findViewById(R.id.tvSave).performClick();
        assertEquals("请输入消费项目", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        type(detail, R.id.etProductName, "护发素");
        type(detail, R.id.etRemark, "下次八折");
        detail.findViewById(R.id.tvSave).performClick();
        pump(detail::isFinishing);
        // Reading the server's copy confirms the detail screen saved the new item name and remark.
        HMBuyListData saved = stored(customer).get(0);
        assertEquals("护发素" + "下次八折", saved.consume_list.get(0).name + saved.remark);
    }

    /**
     * The row view is taken from the adapter and passed with id 0 to performItemClick, so click
     * listeners that read the view get a real row.
     */
    private static void click(ListView rows, int position) {
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, 0);
    }

    private static ArrayList<HMBuyListData> stored(HMRequestCustom2Data customer) throws Exception {
        ArrayList<HMBuyListData> bills = new ArrayList<>();
        // Fetches the customer's bills straight from the server through the API, with 1 as the
        // last argument, and parses them into a fresh list; any non-empty string returned by the
        // parser fails the test here.
        assertEquals("", ResponseParser.parseConsumeRecords(send(cb -> HairApi.getCustomerConsume(cb, customer.sid, 1)), bills, new IntHolder(0)));
        return bills;
    }
}
