/*
 * Tests the customer list screen under Robolectric against the stub server. Each test registers
 * its own user, builds the list activity, drives it with clicks, typed text and taps on popup
 * menus and dialogs, then checks the screen's customList and what getTableMapping returns from the
 * server. Adding a customer takes several steps. The list's add menu starts the add screen, which
 * is built from that started intent, and its result goes back through receiveResult. A pause and
 * resume then lets the list take it in. Order mode and save-result mode are switched on by intent
 * extras. The static helpers menu, pick and seed are package-visible so the other screen tests
 * reuse them.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.send;
import static com.lormetia.hairmanager.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMModifyCustomData;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;
import com.lormetia.stubserver.StubServer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** B1: the customer list the main screen opens (HMCustomManager2Activity): add, type tabs, search, open, pick, save a result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerListTest {

    /**
     * Runs before every test, and down stops the stub server after each one, so no test sees a
     * server left running by another.
     */
    @Before
    public void up() throws Exception {
        Screens.start();
    }

    @After
    public void down() {
        StubServer.stop();
    }

    @Test
    public void customersAreAddedThenFilteredByTypeAndSearchedAndOpened() throws Exception {
        register("13800002400");
        // Empties the session's customers so the names asserted below come only from the two added
        // in this test.
        UserSessionManager.getInstance().clearCustomers();
        ActivityController<HMCustomManager2Activity_> controller = Robolectric.buildActivity(HMCustomManager2Activity_.class).setup();
        HMCustomManager2Activity_ list = controller.get();
        // pump keeps polling until the condition holds; this waits until the status switcher has
        // left its child 3 before any customer is added.
        pump(() -> list.statusSwitcher.getDisplayedChild() != 3);

        // The last argument is the dialog index for the type, and only index 1 also picks the
        // first sex item; the server later reports this customer as type 1 and 男, while the one
        // added with index 0 comes back as 女 without a sex pick.
        add(controller, "王芳", "13911110001", 1);
        add(controller, "李娜", "13911110002", 0);
        // names joins customList in order with no separator, so the customer added last is
        // expected first.
        assertEquals("李娜王芳", names(list));
        // The list must fill at least half of its parent's height, so it cannot be squeezed to a
        // sliver.
        assertTrue(list.listView.getHeight() * 2 >= ((View) list.listView.getParent()).getHeight());

        // The type-B tab leaves only the customer added with type index 1.
        list.findViewById(R.id.tvTypeB).performClick();
        assertEquals("王芳", names(list));
        list.findViewById(R.id.tvAll).performClick();
        // The keyword is matched against the phone: only the second phone holds 0002; the next
        // keyword matches nobody and gives an empty string; the clean button brings both back.
        type(list, R.id.jketKeyWord, "0002");
        assertEquals("李娜", names(list));
        type(list, R.id.jketKeyWord, "张");
        assertEquals("", names(list));
        list.findViewById(R.id.jkivClean).performClick();
        assertEquals("李娜王芳", names(list));

        // Position 1 is the second row, the first customer added, since newer ones come first; the
        // list stays open behind the detail screen.
        list.listView.getWrappedList().performItemClick(null, 1, 1);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(HMCustomDetailActivity_.class.getName(), detail.getComponent().getClassName());
        HMRequestCustom2Data shown = detail.getParcelableExtra("CustomData");
        assertEquals("王芳 1 男", shown.name + " " + shown.type_id + " " + shown.sex);
        assertFalse(list.isFinishing());
        ArrayList<HMRequestCustom2Data> stored = new ArrayList<>();
        // parseCustomList returns an empty string on success and fills stored in the same order
        // the screen shows.
        assertEquals("", ResponseParser.parseCustomList(send(HairApi::getTableMapping), stored));
        assertEquals("李娜 0 女, 王芳 1 男", stored.get(0).name + " " + stored.get(0).type_id + " " + stored.get(0).sex + ", "
                + stored.get(1).name + " " + stored.get(1).type_id + " " + stored.get(1).sex);
    }

    /** Adds a customer from the list's add menu with the given type; the add screen hands it back. */
    private static void add(ActivityController<HMCustomManager2Activity_> controller, String name, String phone, int typeIndex) throws Exception {
        // The add screen is built from the intent the list actually started, and that same intent
        // is passed back to receiveResult so the list matches the result to its request.
        HMCustomManager2Activity_ list = controller.get();
        list.findViewById(R.id.jkivAddCustom).performClick();
        menu(R.id.mNormalAdd);
        Intent request = shadowOf(list).getNextStartedActivity();
        HMAddCustomActivity_ add = Robolectric.buildActivity(HMAddCustomActivity_.class, request).setup().get();
        type(add, R.id.jketName, name);
        type(add, R.id.jketPhone, phone);
        add.findViewById(R.id.vlType).performClick();
        // pick taps an item of whichever list dialog was shown last, so each pick must follow the
        // click that opens its dialog.
        pick(typeIndex);
        if (typeIndex == 1) {
            add.findViewById(R.id.vlSex).performClick();
            pick(0);
        }
        add.findViewById(R.id.tvAdd).performClick();
        // The save goes through the server, so the test pumps until the add screen finishes
        // instead of checking at once.
        pump(add::isFinishing);
        shadowOf(list).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // Pausing and resuming runs the list's resume path again after the result is delivered,
        // before the caller reads customList.
        controller.pause().resume();
    }

    @Test
    public void orderModeHandsBackTheCustomerOrAWalkIn() throws Exception {
        // Each activity below is built from its own copy of the same base intent, so one test's
        // extras never leak into another build.
        register("13800002401");
        seed("赵敏", "13911110004", "", "", "");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HMCustomManager2Activity_.class);

        HMCustomManager2Activity_ browse = Robolectric.buildActivity(HMCustomManager2Activity_.class, open).setup().get();
        // Without the OrderResult extra, tapping the customer row does not finish the list.
        browse.findViewById(R.id.vrCustom).performClick();
        assertFalse(browse.isFinishing());

        HMCustomManager2Activity_ walkIn = Robolectric.buildActivity(HMCustomManager2Activity_.class,
                new Intent(open).putExtra("OrderResult", true)).setup().get();
        walkIn.findViewById(R.id.vrCustom).performClick();
        HMRequestCustom2Data picked = shadowOf(walkIn).getResultIntent().getParcelableExtra("CustomData");
        // In order mode the same tap returns a customer with sid -1 and the name 散客 instead of a
        // stored one.
        assertEquals("-1 散客", picked.sid + " " + picked.name);

        HMCustomManager2Activity_ pick = Robolectric.buildActivity(HMCustomManager2Activity_.class,
                new Intent(open).putExtra("OrderResult", true)).setup().get();
        // Position 0 is the one seeded customer; in order mode choosing it finishes with RESULT_OK
        // and starts no detail screen.
        pick.listView.getWrappedList().performItemClick(null, 0, 0);
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        picked = shadowOf(pick).getResultIntent().getParcelableExtra("CustomData");
        assertEquals("赵敏", picked.name);
        assertNull(shadowOf(pick).getNextStartedActivity());
    }

    @Test
    public void aTestResultIsSavedToThePickedCustomer() throws Exception {
        register("13800002402");
        seed("周芷若", "13911110005", "", "", "");
        // SaveResult and StyleResult make picking a customer hand the style on to the detail
        // screen instead of just opening it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HMCustomManager2Activity_.class)
                .putExtra("SaveResult", true).putExtra("StyleResult", "优雅型");
        HMCustomManager2Activity_ list = Robolectric.buildActivity(HMCustomManager2Activity_.class, open).setup().get();
        list.listView.getWrappedList().performItemClick(null, 0, 0);
        // The list finishes once it has started the detail screen, which carries the pending
        // result.
        assertTrue(list.isFinishing());

        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        HMCustomDetailActivity_ detail = Robolectric.buildActivity(HMCustomDetailActivity_.class, detailIntent).setup().get();
        // Building the detail screen from that intent saves the result, and the toast text marks
        // the save as done.
        pump(() -> "测试结果已保存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("优雅型", detail.tvStyle.getHint().toString());
        ArrayList<HMRequestCustom2Data> stored = new ArrayList<>();
        assertEquals("", ResponseParser.parseCustomList(send(HairApi::getTableMapping), stored));
        assertEquals("优雅型", stored.get(0).styletest);
    }

    /** Taps an item of the popup menu on show. */
    static void menu(int item) {
        // getLatestPopupMenu must be preceded by the click that shows the menu; the item's
        // listener is called directly with the MenuItem found by id.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    /** Taps an item of the list dialog on show. */
    static void pick(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /** A customer of the signed-in user saved on the server (as the contacts import saves one), then the session list loaded. */
    static void seed(String name, String phone, String sex, String career, String birthday) throws Exception {
        // Sends an add action for the signed-in uid, and an empty parse result means the server
        // accepted it; the second request then reloads the customer list so later steps can read
        // it from the session.
        HMModifyCustomData data = new HMModifyCustomData();
        data.s_uid = UserSessionManager.getInstance().getUid();
        data.sql_action = "add";
        data.columns.name = name;
        data.columns.phone = phone;
        data.columns.sex = sex;
        data.columns.career = career;
        data.columns.birthday = birthday;
        assertEquals("", ResponseParser.parseModifyCustom(send(cb -> HairApi.modifyCustomer(cb, data)), new StringBuilder()));
        assertEquals("", ResponseParser.parseCustomList(send(HairApi::getTableMapping), new ArrayList<>()));
    }

    private static String names(HMCustomManager2Activity_ list) {
        StringBuilder names = new StringBuilder();
        // An empty customList gives an empty string, which is what a keyword with no match is
        // checked against.
        for (HMRequestCustom2Data customer : list.customList) names.append(customer.name);
        return names.toString();
    }
}
