/*
 * Tests adding customers, appointments and bills through their screens against one stub server for
 * the whole class. The server's state file path is set once in a system property. The server is
 * started before each test and is only stopped after the last one, so stored data builds up across
 * tests. Each test therefore registers its own phone number. Adding works the same way on every
 * screen: the list starts an add screen, that screen is built from the started intent, its result
 * is passed back with receiveResult, and the list is pumped until it shows the new entry.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.customer;
import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.send;
import static com.lormetia.hairmanager.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.PopupMenu;

import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMBuyListData;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;
import com.lormetia.stubserver.StubServer;

import java.io.File;
import java.util.ArrayList;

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
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** B1/B2 customers, C1/C2 appointments, D1/D2/D3 bills, through their screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomersBillsTest {

    @BeforeClass
    public static void server() throws Exception {
        // createTempFile then delete yields a unique path with no file behind it, so the server
        // begins with no stored state.
        File state = File.createTempFile("stubserver", ".json");
        state.delete();
        // Stops any server still running before the state path is set, so the first start in this
        // class uses the new property.
        StubServer.stop();
        System.setProperty("stubserver.state", state.getPath());
    }

    @Before
    public void up() throws Exception {
        // Set up before the server starts in each test.
        JKDebug.Init(0, RuntimeEnvironment.getApplication(), "com.lormetia.hairmanager.config.HMReflect");
        JKDebug.Activation();
        StubServer.start();
    }

    @AfterClass
    public static void down() {
        StubServer.stop();
        System.clearProperty("stubserver.state");
    }

    @Test
    public void customersAreAddedAndListed() throws Exception {
        register("13800002101");
        UserSessionManager.getInstance().clearCustomers();
        ActivityController<HMCustomManagerActivity_> list = Robolectric.buildActivity(HMCustomManagerActivity_.class).setup();
        HMCustomManagerActivity_ manager = list.get();
        pump(() -> manager.statusSwitcher.getDisplayedChild() != 3);

        // A phone typed with spaces is expected to be stored as bare digits.
        addCustomer(list, "王芳", "139 1111 0001", null);
        addCustomer(list, "李娜", "13911110002", null);
        // A second customer with an already-used phone is refused with a toast, and so is an empty
        // name; neither reaches the list.
        addCustomer(list, "张伟", "13911110002", "该顾客电话号码已存在");
        addCustomer(list, "", "13911110003", "请输入顾客姓名");

        assertEquals(2, manager.customList.size());
        // The customer added last is listed first, as on the newer list screen.
        assertEquals("李娜王芳", manager.customList.get(0).name + manager.customList.get(1).name);
        assertEquals("13911110001", manager.customList.get(1).phone);
        ArrayList<HMRequestCustom2Data> stored = new ArrayList<>();
        // The server holds exactly the two accepted customers, so neither refused add was stored.
        assertEquals("", ResponseParser.parseCustomList(send(HairApi::getTableMapping), stored));
        assertEquals(2, stored.size());
    }

    /** Opens the add screen from the manager's add menu, types, saves and hands the result back. */
    private static void addCustomer(ActivityController<HMCustomManagerActivity_> list, String name, String phone, String refused) throws Exception {
        HMCustomManagerActivity_ manager = list.get();
        manager.findViewById(R.id.jkivAddCustom).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.mNormalAdd));
        Intent request = shadowOf(manager).getNextStartedActivity();
        HMAddCustomActivity_ add = Robolectric.buildActivity(HMAddCustomActivity_.class, request).setup().get();
        type(add, R.id.jketName, name);
        type(add, R.id.jketPhone, phone);
        add.findViewById(R.id.tvAdd).performClick();
        // A refused add leaves the add screen open and delivers no result; the list is paused and
        // resumed in both branches.
        if (refused != null) {
            pump(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(add.isFinishing());
        } else {
            pump(add::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
            shadowOf(manager).receiveResult(request, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        }
        list.pause().resume();
    }

    @Test
    public void appointmentIsAddedAndListed() throws Exception {
        register("13800002102");
        // customer returns a list, and the test takes its first entry as the one customer just
        // created.
        HMRequestCustom2Data customer = customer("赵敏", "13911110004", "").get(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HMBespeakListActivity_.class).putExtra("CustomData", customer);
        ActivityController<HMBespeakListActivity_> controller = Robolectric.buildActivity(HMBespeakListActivity_.class, open).setup();
        HMBespeakListActivity_ list = controller.get();
        // The appointment list is ready once its status switcher shows child 2.
        pump(() -> list.statusSwitcher.getDisplayedChild() == 2);

        list.findViewById(R.id.jkivAdd).performClick();
        Intent request = shadowOf(list).getNextStartedActivity();
        ActivityController<HMAddBespeakActivity_> addController = Robolectric.buildActivity(HMAddBespeakActivity_.class, request).setup();
        HMAddBespeakActivity_ add = addController.get();
        add.findViewById(R.id.vlProduct).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        // The product picker is not built; its result is handed back directly with just the Name
        // extra.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("Name", "剪发"));
        // selectedTime is set on the field instead of through the picker: an hour in the past is
        // refused with a toast, a day ahead is saved.
        add.selectedTime = System.currentTimeMillis() - 3600000L;
        add.findViewById(R.id.tvSave).performClick();
        assertEquals("预约时间不能早于当前时间", ShadowToast.getTextOfLatestToast());
        add.selectedTime = System.currentTimeMillis() + 86400000L;
        add.findViewById(R.id.tvSave).performClick();
        pump(add::isFinishing);

        shadowOf(list).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        pump(() -> list.bespeakList.size() == 1);
        assertEquals("剪发", list.bespeakList.get(0).item);
        // The session keeps the latest reservation in seconds as a string, for example
        // 1700000123456 ms becomes "1700000123".
        assertEquals(String.valueOf(add.selectedTime / 1000L), UserSessionManager.getInstance().getCustomerList().get(0).reserve_latest);
    }

    @Test
    public void billIsAddedAndListedByPeriod() throws Exception {
        register("13800002103");
        HMRequestCustom2Data customer = customer("周杰", "13911110005", "").get(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HMBuyListActivity_.class).putExtra("CustomData", customer);
        HMBuyListActivity_ buyList = Robolectric.buildActivity(HMBuyListActivity_.class, open).setup().get();
        // The list must have finished its first load before the add button is used.
        pump(() -> buyList.loaded);

        buyList.findViewById(R.id.jkivAdd).performClick();
        Intent request = shadowOf(buyList).getNextStartedActivity();
        HMAddOrderActivity_ add = Robolectric.buildActivity(HMAddOrderActivity_.class, request).setup().get();
        // Saving with no item chosen is refused with a toast before the product is picked.
        add.findViewById(R.id.tvSave).performClick();
        assertEquals("请选择消费项目", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tvProductName).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        // The picker's result gives the item's name, price and index.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("Name", "烫发").putExtra("Price", "280").putExtra("Index", 0));
        // After vlCard is tapped, the saved bill is expected with pay_type 1.
        add.findViewById(R.id.vlCard).performClick();
        add.findViewById(R.id.tvSave).performClick();
        pump(add::isFinishing);
        // Saving the bill raises the session customer's consume_count from 0 to 1.
        assertEquals(1, UserSessionManager.getInstance().getCustomerList().get(0).consume_count);

        shadowOf(buyList).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        pump(() -> buyList.dataList.size() == 1);
        HMBuyListData bill = buyList.dataList.get(0);
        // Amount, first item name and pay type joined give 280烫发1.
        assertEquals("280" + "烫发" + 1, bill.amount + bill.consume_list.get(0).name + bill.pay_type);

        // D2: today's bills on the order list.
        HMOrderListActivity_ orders = Robolectric.buildActivity(HMOrderListActivity_.class).setup().get();
        // The order list loads on its own, so the test waits until it shows the single bill.
        pump(() -> orders.orders.size() == 1);
        assertEquals("周杰", orders.orders.get(0).customer_name);
    }
}
