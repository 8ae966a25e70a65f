/*
 * Imports customers from the phone's contacts through the customer list's add menu, then checks
 * what the server stores. Setup adds two contacts, and each test registers a user and empties the
 * session's customer list. importContact opens the contacts screen from the menu and taps a row.
 * It then hands the row's result back to the list, or checks the refusal toast when the number is
 * already a customer. Row 0 is Amy and row 1 is 陈静, the reverse of the order the contacts are
 * added in. The stored records are checked for the phone without prefix or separators, the sex,
 * and an avatar URL only for the contact with a photo.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ListView;

import com.lormetia.hairmanager.PhoneContacts;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;
import com.lormetia.stubserver.StubServer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * B3: customers imported from the phone's contacts (the add menu's "input" item). The phone's contacts are
 * two, one with a photo, which is uploaded as the avatar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerContactsTest {

    @Before
    public void up() throws Exception {
        Screens.start();
        PhoneContacts.install();
        PhoneContacts.add("陈静", "+86 138-0000-2301", null);
        PhoneContacts.add("Amy", "13800002302", photo(60, 80));
    }

    /**
     * Builds a solid red PNG of the given size as a contact photo. The native graphics mode set on
     * the class is what makes compress write real image bytes.
     */
    private static byte[] photo(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    @After
    public void down() {
        StubServer.stop();
    }

    @Test
    public void contactsBecomeCustomersOnceEach() throws Exception {
        register("13800002300");
        // Customers held in the session are dropped, so the list starts empty for this user.
        UserSessionManager.getInstance().clearCustomers();
        ActivityController<HMCustomManager2Activity_> controller = Robolectric.buildActivity(HMCustomManager2Activity_.class).setup();
        HMCustomManager2Activity_ list = controller.get();
        // Waits until the list's status switcher shows any child other than 3 before the add menu
        // is used.
        pump(() -> list.statusSwitcher.getDisplayedChild() != 3);

        importContact(controller, 0, null);     // Amy, with her photo
        importContact(controller, 1, null);     // 陈静
        // Tapping 陈静 a second time is refused, because that phone is already a customer.
        importContact(controller, 1, "该顾客电话号码已存在");

        // The list shows the customers in import order.
        assertEquals("Amy陈静", list.customList.get(0).name + list.customList.get(1).name);
        ArrayList<HMRequestCustom2Data> stored = new ArrayList<>();
        // getTableMapping fetches the stored customers, and the test expects an empty message from
        // the parser.
        assertEquals("", ResponseParser.parseCustomList(send(HairApi::getTableMapping), stored));
        assertEquals(2, stored.size());
        assertEquals("13800002302 女", stored.get(0).phone + " " + stored.get(0).sex);
        // Amy's photo was uploaded, so her record carries an http URL; 陈静 had no photo and keeps
        // an empty head_url.
        assertTrue(stored.get(0).head_url, stored.get(0).head_url.startsWith("http://"));
        assertEquals("13800002301", stored.get(1).phone);
        assertEquals("", stored.get(1).head_url);
    }

    @Test
    public void aContactWithAWidePhotoBecomesACustomerWithThatAvatar() throws Exception {
        // install runs again and the same two contacts are added, this time with Amy's photo 80
        // wide by 60 high.
        PhoneContacts.install();
        PhoneContacts.add("陈静", "+86 138-0000-2301", null);
        PhoneContacts.add("Amy", "13800002302", photo(80, 60));
        register("13800002310");
        UserSessionManager.getInstance().clearCustomers();
        ActivityController<HMCustomManager2Activity_> controller = Robolectric.buildActivity(HMCustomManager2Activity_.class).setup();
        pump(() -> controller.get().statusSwitcher.getDisplayedChild() != 3);

        importContact(controller, 0, null);     // Amy, with her wide photo

        ArrayList<HMRequestCustom2Data> stored = new ArrayList<>();
        assertEquals("", ResponseParser.parseCustomList(send(HairApi::getTableMapping), stored));
        assertEquals("13800002302", stored.get(0).phone);
        assertTrue(stored.get(0).head_url, stored.get(0).head_url.startsWith("http://"));
    }

    /** Opens the contacts from the list's add menu and taps one; it comes back to the list, or is refused. */
    private static void importContact(ActivityController<HMCustomManager2Activity_> controller, int position, String refused) throws Exception {
        HMCustomManager2Activity_ list = controller.get();
        list.findViewById(R.id.jkivAddCustom).performClick();
        // CustomerListTest.menu picks the input item from the menu that the click opened.
        CustomerListTest.menu(R.id.mInput);
        // getNextStartedActivity removes the intent, so each import reads only the one its own
        // menu click started.
        Intent request = shadowOf(list).getNextStartedActivity();
        HMContactsActivity_ contacts = Robolectric.buildActivity(HMContactsActivity_.class, request).setup().get();
        // The contacts screen loads both contacts asynchronously.
        pump(() -> contacts.contacts.size() == 2);
        ListView rows = contacts.contactList.getWrappedList();
        // The position is also passed as the row id.
        rows.performItemClick(null, position, position);
        if (refused != null) {
            assertEquals(refused, ShadowToast.getTextOfLatestToast());
            assertFalse(contacts.isFinishing());
            // Even after a refusal, the list is paused and resumed as when coming back to it.
            controller.pause().resume();
            return;
        }
        // On success the contacts screen finishes with RESULT_OK, and its result intent is
        // delivered to the list by hand.
        pump(contacts::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(contacts).getResultCode());
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        assertEquals("导入顾客信息成功", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
    }
}
