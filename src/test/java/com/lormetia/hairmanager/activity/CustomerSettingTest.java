/*
 * Tests the customer setting screen in one ordered test. It picks three reminder options from list
 * dialogs, toggles the reservation switch and sets a time in a popup picker. It saves those
 * values, then edits and saves the three type names. Last, it logs in again through HairApi so the
 * session is refilled from the server and should hold exactly what was saved. Each save is pumped
 * until its toast or session change shows, so the login only starts once both saves are done.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.CustomerListTest.pick;
import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.send;
import static com.lormetia.hairmanager.activity.Screens.text;
import static com.lormetia.hairmanager.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.dalbeto.algorithm.Base64Decoder;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;
import com.lormetia.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** B5: reminder rules and the three customer type names, saved to the server and read back at the next login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerSettingTest {

    @Before
    public void up() throws Exception {
        Screens.start();
    }

    @After
    public void down() {
        StubServer.stop();
    }

    @Test
    public void remindersAndTypeNamesAreSavedAndComeBackAtLogin() throws Exception {
        String phone = "13800002201";
        register(phone);
        HMCustomSettingActivity_ screen = Robolectric.buildActivity(HMCustomSettingActivity_.class).setup().get();

        // Dialog indexes 3, 2 and 1 give the labels asserted below for the birthday lead, the
        // arrival day and the repeat interval; the tap on vsBespeakStatus turns the reservation
        // reminder off.
        screen.findViewById(R.id.vlBirthdayDay).performClick();
        pick(3);
        screen.findViewById(R.id.vlReachDay).performClick();
        pick(2);
        screen.findViewById(R.id.vlRepeat).performClick();
        pick(1);
        screen.findViewById(R.id.vsBespeakStatus).performClick();
        screen.findViewById(R.id.vlReachTime).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup holds a TimePicker as child 1 and the confirm view as child 0; hour 18 and
        // minute 5 come out as 18:05, so the minute is zero-padded.
        ViewGroup content = (ViewGroup) picker.getContentView();
        ((TimePicker) content.getChildAt(1)).setHour(18);
        ((TimePicker) content.getChildAt(1)).setMinute(5);
        content.getChildAt(0).performClick();
        assertEquals("提前3天" + "90天" + "每隔15天" + "18:05" + "已关闭", text(screen, R.id.tvBirthdayDay) + text(screen, R.id.tvReachDay)
                + text(screen, R.id.tvReachRepeatDay) + text(screen, R.id.tvReachTime) + text(screen, R.id.tvBespeakStatus));
        screen.findViewById(R.id.tvSave1).performClick();
        // The first save is confirmed by its toast before the type names are edited, so the two
        // saves never overlap.
        pump(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        screen.findViewById(R.id.vlType).performClick();
        type(screen, R.id.etTypeA, "老顾客");
        // An empty third name is refused with a toast on the spot; only after it is filled does
        // the second save go through.
        type(screen, R.id.etTypeC, "");
        screen.findViewById(R.id.tvSave2).performClick();
        assertEquals("顾客分类不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.etTypeC, "新顾客");
        screen.findViewById(R.id.tvSave2).performClick();
        // The save is done once the session's first type has become the new name.
        pump(() -> "老顾客".equals(UserSessionManager.getInstance().getCustomerTypes().get(0)));

        // The password is passed Base64-encoded, and parseLogin returns an empty string on success
        // after refilling the session from the response.
        String password = Base64Decoder.encode("123456");
        assertEquals("", ResponseParser.parseLogin(send(cb -> HairApi.login(cb, phone, password)), phone, password));
        UserSessionManager session = UserSessionManager.getInstance();
        // The values read back are 3, 90, 15, 18:05 and false, matching the labels picked on
        // screen.
        assertEquals("3 90 15 18:05 false", session.getBirthdayRemindPreact() + " " + session.getArriveRemindPreact() + " "
                + session.getArriveRemindRepeatday() + " " + session.getArriveRemindTime() + " " + session.isReserveRemindOpen());
        // The middle name was never touched, so it keeps its earlier value between the two new
        // ones.
        assertEquals("[老顾客, 会员顾客, 新顾客]", session.getCustomerTypes().toString());
    }
}
