/*
 * Drives one customer's detail page for a newly registered user with seeded customers. It covers
 * dialling and texting by intent, editing through the add screen, saving a style test result and
 * opening the purchase records. open finds the customer by name in the session list, builds the
 * page with it as the CustomData extra and keeps the controller. started takes the intent the page
 * just launched, then pauses and resumes the page. Results from launched screens are delivered by
 * hand with receiveResult. What was saved is checked by reading the server's list through
 * getTableMapping.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.CustomerListTest.pick;
import static com.lormetia.hairmanager.activity.CustomerListTest.seed;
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

import com.lormetia.hairmanager.R;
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
import org.robolectric.shadows.ShadowToast;

/** B4 (with B2's edit mode): one customer's page: call, text, edit, run a test and keep its result, open the records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerDetailTest {

    @Before
    public void up() throws Exception {
        Screens.start();
    }

    @After
    public void down() {
        StubServer.stop();
    }

    /**
     * Set by open and used by started; each test opens one page.
     */
    private ActivityController<HMCustomDetailActivity_> controller;

    /** The customer's page; each screen it starts is come back from (as on a device: paused, then resumed). */
    private HMCustomDetailActivity_ open(String name) {
        HMRequestCustom2Data customer = null;
        // If several customers share the name, the last one found is used; with no match the extra
        // is null.
        for (HMRequestCustom2Data c : UserSessionManager.getInstance().getCustomerList())
            if (c.name.equals(name)) customer = c;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HMCustomDetailActivity_.class).putExtra("CustomData", customer);
        controller = Robolectric.buildActivity(HMCustomDetailActivity_.class, intent).setup();
        return controller.get();
    }

    private Intent started(HMCustomDetailActivity_ detail) {
        // getNextStartedActivity removes the intent, so each call returns the one started by the
        // latest click.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        controller.pause().resume();
        return intent;
    }

    @Test
    public void customerIsCalledTextedAndEdited() throws Exception {
        register("13800002500");
        // Two customers are seeded; 钱多's number is used below to trigger the duplicate-phone
        // check.
        seed("孙丽", "13911110006", "女", "", "");
        seed("钱多", "13911110007", "男", "", "");
        HMCustomDetailActivity_ detail = open("孙丽");
        // The booking count starts at 0 for a newly seeded customer.
        assertEquals("孙丽" + "手机：13911110006" + "预约记录：0条", text(detail, R.id.tvName) + text(detail, R.id.jktvPhone)
                + text(detail, R.id.tvBespeakCount));

        detail.findViewById(R.id.jkivCall).performClick();
        Intent call = started(detail);
        // The call button starts ACTION_DIAL with the number as a tel: URI; the message button
        // starts ACTION_SENDTO with smsto:.
        assertEquals(Intent.ACTION_DIAL + " tel:13911110006", call.getAction() + " " + call.getData());
        detail.findViewById(R.id.jkivMessage).performClick();
        Intent sms = started(detail);
        assertEquals(Intent.ACTION_SENDTO + " smsto:13911110006", sms.getAction() + " " + sms.getData());

        detail.findViewById(R.id.vlPhone).performClick();
        Intent request = started(detail);
        // The edit screen is built from the exact intent the page started, so it receives this
        // customer.
        HMAddCustomActivity_ edit = Robolectric.buildActivity(HMAddCustomActivity_.class, request).setup().get();
        assertEquals("编辑顾客" + "孙丽", text(edit, R.id.tvTitle) + text(edit, R.id.jketName));
        type(edit, R.id.jketPhone, "13911110007");
        edit.findViewById(R.id.tvAdd).performClick();
        // Another customer's number is refused; the customer's own number typed back next is
        // accepted, so the check leaves out the customer being edited.
        assertEquals("该顾客电话号码已存在", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.jketPhone, "13911110006");
        type(edit, R.id.jketBeizhu, "喜欢短发");
        edit.findViewById(R.id.vlType).performClick();
        // pick chooses the item at this index from the list the row opened. Index 2 is stored as
        // type_id 2 and shown as 潜在顾客, and index 4 is stored as the career 教师.
        pick(2);
        edit.findViewById(R.id.vlCareer).performClick();
        pick(4);
        edit.findViewById(R.id.tvAdd).performClick();
        pump(edit::isFinishing);
        // The edit screen's result goes to the page against the request the page started.
        shadowOf(detail).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("备注：喜欢短发", text(detail, R.id.tvBeizhu));
        assertTrue(text(detail, R.id.tvType).endsWith("潜在顾客"));

        ArrayList<HMRequestCustom2Data> stored = new ArrayList<>();
        assertEquals("", ResponseParser.parseCustomList(send(HairApi::getTableMapping), stored));
        // The edited customer is the second stored record, since index 1 holds 孙丽 and only 钱多
        // remains for index 0.
        assertEquals("孙丽 喜欢短发 2 13911110006", stored.get(1).name + " " + stored.get(1).remark + " " + stored.get(1).type_id + " " + stored.get(1).phone);
        // a test result saved afterwards keeps the edit and the career
        detail.findViewById(R.id.vlStyle).performClick();
        Intent test = started(detail);
        // The result screen is built directly in test mode with Select 9 instead of running the
        // test; its save button hands back the style.
        HMStyleResultActivity_ result = Robolectric.buildActivity(HMStyleResultActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), HMStyleResultActivity_.class).putExtra("Select", 9).putExtra("Test", true)).setup().get();
        result.findViewById(R.id.tvSaveUser).performClick();
        shadowOf(detail).receiveResult(test, Activity.RESULT_OK, shadowOf(result).getResultIntent());
        pump(() -> "测试结果已保存".equals(ShadowToast.getTextOfLatestToast()));
        stored.clear();
        assertEquals("", ResponseParser.parseCustomList(send(HairApi::getTableMapping), stored));
        // Saving the style keeps the earlier remark and career beside the new style.
        assertEquals("喜欢短发 教师 戏剧", stored.get(1).remark + " " + stored.get(1).career + " " + stored.get(1).styletest);

        detail.findViewById(R.id.jkivBack).performClick();
        // Back sets RESULT_OK on the page for the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void aTestRunFromThePageIsKeptAndThenShown() throws Exception {
        register("13800002501");
        seed("吴敏", "13911110008", "女", "", "");
        HMCustomDetailActivity_ detail = open("吴敏");

        detail.findViewById(R.id.vlStyle).performClick();
        Intent test = started(detail);
        // With no style saved yet, the style row starts the test's main screen with Test set to
        // true.
        assertEquals(HMStyleMainActivity_.class.getName(), test.getComponent().getClassName());
        assertTrue(test.getBooleanExtra("Test", false));
        // the result screen in test mode hands back the style it shows (戏剧, the tenth of the eleven)
        HMStyleResultActivity_ result = Robolectric.buildActivity(HMStyleResultActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), HMStyleResultActivity_.class).putExtra("Select", 9).putExtra("Test", true)).setup().get();
        result.findViewById(R.id.tvSaveUser).performClick();
        shadowOf(detail).receiveResult(test, Activity.RESULT_OK, shadowOf(result).getResultIntent());
        pump(() -> "测试结果已保存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("戏剧", UserSessionManager.getInstance().getCustomerList().get(0).styletest);

        detail.findViewById(R.id.vlStyle).performClick();
        // Once a style is saved, the same row starts the result screen instead, with the saved 戏剧
        // mapped back to Select 9.
        Intent shown = started(detail);
        assertEquals(HMStyleResultActivity_.class.getName(), shown.getComponent().getClassName());
        assertEquals(9, shown.getIntExtra("Select", -1));
        assertFalse(shown.getBooleanExtra("ShowTest", true));

        detail.findViewById(R.id.vlBuyRecord).performClick();
        Intent bills = started(detail);
        assertEquals("吴敏", ((HMRequestCustom2Data) bills.getParcelableExtra("CustomData")).name);
        // The records screen's result carries Num and Time. The page shows Num as the record count
        // and also writes it to the session's customer.
        shadowOf(detail).receiveResult(bills, Activity.RESULT_OK, new Intent().putExtra("Num", 2).putExtra("Time", "1700000000"));
        assertEquals("消费记录：2条", text(detail, R.id.tvBuyRecord));
        assertEquals(2, UserSessionManager.getInstance().getCustomerList().get(0).consume_count);
    }
}
