/*
 * Edits a user's price list on screen. Groups are added and renamed through a group screen, items
 * are added and edited through an item screen, and both are deleted from long-press menus on the
 * flat list. Each child screen is driven the same way: the parent's started intent is peeked, the
 * child is built with next, filled and submitted, and its result is returned with back. After
 * that, the price screen must show its list again. The preview test counts the one-time hint
 * dialog across the whole test. The bill test picks priced items in a product picker and checks
 * the consumption record the server keeps.
 */
package com.lormetia.hairmanager.activity;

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
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalbeto.algorithm.Base64Decoder;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMBuyListData;
import com.lormetia.hairmanager.bean.HMPriceData;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;
import com.dalbeto.holder.IntHolder;
import com.lormetia.stubserver.StubServer;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** E1–E3 edit the price list, E4 its preview, E5 pick a service item for a bill, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PriceListTest {

    /**
     * Each test begins with Screens.start.
     */
    @Before
    public void up() throws Exception {
        Screens.start();
    }

    /**
     * The stub server is stopped once, after the last test of the class.
     */
    @AfterClass
    public static void down() {
        StubServer.stop();
    }

    @Test
    public void groupsAndItemsAreAddedEditedAndDeleted() throws Exception {
        register("13800004101");
        ActivityController<HMPriceActivity_> screen = Robolectric.buildActivity(HMPriceActivity_.class).setup();
        HMPriceActivity_ prices = screen.get();
        // A new account has no groups, and the switcher ends on its third child, the one shown
        // while the list is empty.
        pump(() -> prices.statusSwitcher.getDisplayedChild() == 2);
        // The first opening shows the hint dialog once.
        assertEquals(1, hints("1.长按系列名称"));

        // E2: two groups, and a nameless one refused
        addGroup(screen, "洗吹", null);
        addGroup(screen, "烫染", null);
        // The nameless group is refused on the group screen, so only two groups reach the list, in
        // the order added.
        addGroup(screen, "", "系列名不能为空");
        assertEquals("洗吹烫染", prices.priceList.get(0).ClassName + prices.priceList.get(1).ClassName);
        // Three trips to the group screen and back did not show the hint again.
        assertEquals(1, hints("1.长按系列名称"));

        // E3: two items under the first group (long press on it), one without a price refused
        editItem(screen, 0, 0, "洗剪吹", "50", null);
        // The refused item leaves one item; the next call adds the second, so the group holds two.
        editItem(screen, 0, 0, "精剪", "", "价格不能为空");
        editItem(screen, 0, 0, "精剪", "80", null);
        assertEquals(2, prices.priceList.get(0).child.size());
        // the first item (flat row 1) edited: the edit screen shows it, the price changed
        HMAddPriceChildActivity_ edit = editItem(screen, 1, 0, null, "60", null);
        // The edit screen is returned so the test can read the name it opened with.
        assertEquals("洗剪吹", text(edit, R.id.jketChild));
        // Editing keeps the item in place: the first item's price went from 50 to 60, and the
        // second is untouched.
        assertEquals("洗剪吹60精剪80", prices.priceList.get(0).child.get(0).ClassName + prices.priceList.get(0).child.get(0).BasePrice
                + prices.priceList.get(0).child.get(1).ClassName + prices.priceList.get(0).child.get(1).BasePrice);

        // E2: the second group (flat row 3) renamed
        longPress(prices, 3, 1);
        Intent request = shadowOf(prices).peekNextStartedActivity();
        HMAddPriceGroupActivity_ rename = next(prices, HMAddPriceGroupActivity_.class);
        // Entry 1 on a group row opens the rename screen, filled with the group's present name.
        assertEquals("烫染", text(rename, R.id.jketGroup));
        type(rename, R.id.jketGroup, "烫染护理");
        // Submitted with no refusal expected, so the rename screen must finish.
        submit(screen, request, rename, null);

        // E1: the second item deleted (its menu's second entry), then the first group with what it holds
        longPress(prices, 2, 1);
        // Row 2 is now the second item, 精剪; entry 1 of an item's menu deletes it, leaving one
        // item.
        pump(() -> prices.priceList.get(0).child.size() == 1);
        // Entry 2 of a group's menu deletes group 0 together with its remaining item.
        longPress(prices, 0, 2);
        pump(() -> prices.priceList.size() == 1);
        assertEquals("烫染护理", prices.priceList.get(0).ClassName);
        ArrayList<HMPriceData> stored = new ArrayList<>();
        // Reads the server's list directly: one group, the renamed one, with no items. The
        // deletions are thus checked on the server, not just on screen.
        assertEquals("", ResponseParser.parsePriceList(send(HairApi::getTableList), stored));
        assertEquals(1, stored.size());
        assertEquals(0, stored.get(0).child.size());
    }

    @Test
    public void previewShowsTheListWithAOneTimeHintUnlessBoundToAShop() throws Exception {
        // a stylist bound to a shop gets neither the hint nor the help button
        String member = "13800004103";
        // The member account is registered first and the shop second, so the shop's session does
        // the setBind that binds the member by its number and encoded password.
        register(member);
        register("13800004104");
        assertEquals("", ResponseParser.parseBindResult(send(cb -> HairApi.setBind(cb, member, Base64Decoder.encode("123456"))), new StringBuilder()));
        // The member then logs in, so the preview below is opened as a stylist bound to a shop.
        assertEquals("", ResponseParser.parseLogin(send(cb -> HairApi.login(cb, member, Base64Decoder.encode("123456"))), member, Base64Decoder.encode("123456")));
        HMPreviewPriceActivity_ bound = Robolectric.buildActivity(HMPreviewPriceActivity_.class).setup().get();
        // The bound stylist's preview ends on the empty child, with no hint and no help button.
        pump(() -> bound.statusSwitcher.getDisplayedChild() == 2);
        assertEquals(0, hints("请到【我】"));
        assertEquals(View.GONE, bound.findViewById(R.id.jkivHelp).getVisibility());

        register("13800004102");
        // A fresh account with one group saved through the API, so its preview has a list to show.
        assertEquals("", ResponseParser.parsePriceUpdateResult(send(cb -> HairApi.savePriceClass(cb, "护理", null, true))));
        HMPreviewPriceActivity_ preview = Robolectric.buildActivity(HMPreviewPriceActivity_.class).setup().get();
        pump(() -> preview.statusSwitcher.getDisplayedChild() == 0);
        assertEquals("护理", preview.priceList.get(0).ClassName);
        // The hint count covers every dialog shown in this test; it rose from 0 to 1 here.
        assertEquals(1, hints("请到【我】"));
        // A second preview for the same account does not show the hint again, so the count stays
        // at 1.
        HMPreviewPriceActivity_ again = Robolectric.buildActivity(HMPreviewPriceActivity_.class).setup().get();
        pump(() -> again.statusSwitcher.getDisplayedChild() == 0);
        assertEquals(1, hints("请到【我】"));
    }

    @Test
    public void pickedServiceItemsFillTheBill() throws Exception {
        register("13800004105");
        assertEquals("", ResponseParser.parsePriceUpdateResult(send(cb -> HairApi.savePriceClass(cb, "剪发", null, true))));
        ArrayList<HMPriceData> groups = new ArrayList<>();
        assertEquals("", ResponseParser.parsePriceList(send(HairApi::getTableList), groups));
        // Items are stored under a group by naming its sid, so the group is read back from the
        // server first.
        String group = groups.get(0).sid;
        assertEquals("", ResponseParser.parsePriceUpdateResult(send(cb -> HairApi.savePriceClassWithBase(cb, "男士剪发", "40", group, null, true))));
        assertEquals("", ResponseParser.parsePriceUpdateResult(send(cb -> HairApi.savePriceClassWithBase(cb, "女士剪发", "70", group, null, true))));
        HMRequestCustom2Data customer = customer("孙丽", "13911114105");

        // The bill screen is opened for a saved customer, passed in the CustomData extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HMAddOrderActivity_.class).putExtra("CustomData", customer);
        ActivityController<HMAddOrderActivity_> billScreen = Robolectric.buildActivity(HMAddOrderActivity_.class, open).setup();
        HMAddOrderActivity_ bill = billScreen.get();
        bill.findViewById(R.id.tvProductName).performClick();
        // Picker rows run group 剪发, then 男士剪发, then 女士剪发, in the order saved. Row 2 therefore
        // fills the first bill line with 女士剪发 at 70.
        pick(billScreen, 2);
        bill.findViewById(R.id.jkivAddParts).performClick();
        // jkivAddParts added a second bill line, which row 1 fills with 男士剪发 at 40.
        pick(billScreen, 1);
        assertEquals("女士剪发70男士剪发40", text(bill, R.id.tvProductName) + text(bill, R.id.etPrice)
                + bill.controls.get(1).tvProductName.getText() + bill.controls.get(1).etPrice.getText());
        // The total is the sum of the lines: 70 + 40 = 110.
        assertEquals("合计：110", text(bill, R.id.tvPrice));
        bill.findViewById(R.id.tvSave).performClick();
        // Saving finishes the bill screen; the test waits for that before asking the server.
        pump(bill::isFinishing);

        ArrayList<HMBuyListData> stored = new ArrayList<>();
        // The customer's consume records, page 1, start with this bill: amount 110 and the two
        // items in line order.
        assertEquals("", ResponseParser.parseConsumeRecords(send(cb -> HairApi.getCustomerConsume(cb, customer.sid, 1)), stored, new IntHolder(0)));
        assertEquals("110" + "女士剪发男士剪发", stored.get(0).amount + stored.get(0).consume_list.get(0).name + stored.get(0).consume_list.get(1).name);
    }

    /** The picker the bill started: a tap on the item at that flat row hands it back to the bill. */
    private static void pick(ActivityController<HMAddOrderActivity_> billScreen, int row) throws Exception {
        HMAddOrderActivity_ bill = billScreen.get();
        Intent request = shadowOf(bill).peekNextStartedActivity();
        HMSelectProductActivity_ picker = next(bill, HMSelectProductActivity_.class);
        // Rows can be tapped once the picker's switcher shows child 0.
        pump(() -> picker.statusSwitcher.getDisplayedChild() == 0);
        AdapterView<?> list = picker.expandableList;
        // Taps the flat row as the list itself would, with a row view made by the adapter, its
        // position and id 0.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        // A tap picks at once: the picker finishes without any further button.
        assertTrue(picker.isFinishing());
        back(billScreen, request, picker);
    }

    /** The child screen has finished: its result reaches the parent, which comes to the front again. */
    static void back(ActivityController<? extends Activity> parent, Intent request, Activity child) {
        // The result goes back as the answer to the request intent peeked before the child was
        // built.
        shadowOf(parent.get()).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Pausing and resuming makes the parent run its resume steps, as it would on coming back
        // to the front.
        parent.pause().resume();
    }

    /**
     * Adds a group through jkivAdd and the group screen; a non-null refused is the toast expected
     * when the name is refused.
     */
    private static void addGroup(ActivityController<HMPriceActivity_> screen, String name, String refused) throws Exception {
        HMPriceActivity_ prices = screen.get();
        prices.findViewById(R.id.jkivAdd).performClick();
        Intent request = shadowOf(prices).peekNextStartedActivity();
        HMAddPriceGroupActivity_ add = next(prices, HMAddPriceGroupActivity_.class);
        type(add, R.id.jketGroup, name);
        submit(screen, request, add, refused);
    }

    /** Long-presses the flat row, takes the menu entry, types into the item screen it opens and submits. */
    private static HMAddPriceChildActivity_ editItem(ActivityController<HMPriceActivity_> screen, int row, int entry, String name, String price, String refused) throws Exception {
        HMPriceActivity_ prices = screen.get();
        longPress(prices, row, entry);
        Intent request = shadowOf(prices).peekNextStartedActivity();
        HMAddPriceChildActivity_ add = next(prices, HMAddPriceChildActivity_.class);
        if (name != null) type(add, R.id.jketChild, name);
        type(add, R.id.jketPrice, price);
        submit(screen, request, add, refused);
        return add;
    }

    /**
     * With refused set, the toast must come and the screen must stay open, so the test closes it
     * itself before its result is returned. Without it, the screen must finish on its own. Either
     * way, the price screen must then show its list on child 0.
     */
    private static void submit(ActivityController<HMPriceActivity_> screen, Intent request, Activity add, String refused) throws Exception {
        HMPriceActivity_ prices = screen.get();
        add.findViewById(R.id.tvSubmit).performClick();
        if (refused != null) {
            pump(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(add.isFinishing());
            add.finish();
        } else {
            pump(add::isFinishing);
        }
        back(screen, request, add);
        pump(() -> prices.statusSwitcher.getDisplayedChild() == 0);
    }

    /** How many times the one-time hint starting so was shown. */
    private static int hints(String start) {
        int n = 0;
        // Counts alert dialogs whose message starts with the prefix. String.valueOf turns a
        // missing message into the text null, so such a dialog is not counted for the prefixes
        // used here.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) d).getMessage()).startsWith(start)) n++;
        return n;
    }

    private static void longPress(HMPriceActivity_ prices, int row, int entry) {
        AdapterView<?> list = prices.listView;
        // Calls the long-click listener directly with a row view built by the adapter, then picks
        // the entry in the menu dialog it opens. What an entry number does depends on whether the
        // row is a group or an item.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(row, null, list), row, 0);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(menu).clickOnItem(entry);
    }

    /** A customer saved as the customer screens save one; the one of that name in the session's list, reloaded. */
    static HMRequestCustom2Data customer(String name, String phone) throws Exception {
        // Screens.customer saves the customer and returns the list; only the entry with the same
        // name is taken.
        for (HMRequestCustom2Data c : Screens.customer(name, phone, ""))
            if (name.equals(c.name)) return c;
        // A name missing from the list fails the test.
        throw new AssertionError("no customer " + name);
    }
}
