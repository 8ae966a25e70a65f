/*
 * Runs shop binding across two accounts in one test. A stylist account is registered and shown the
 * binding notice, then a shop account binds it through the binding and binding-account screens. A
 * wrong password is refused before the right one binds, after which the shop's list holds both
 * accounts. Finally the stylist logs in through the API, and its member screen names the shop.
 */
package com.lormetia.hairmanager.activity;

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

import com.dalbeto.algorithm.Base64Decoder;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;
import com.lormetia.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** S3 shop binding: the shop binds a stylist's account, then the stylist sees the shop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SalonBindingTest {

    @Before
    public void up() throws Exception {
        Screens.start();
    }

    @AfterClass
    public static void down() {
        StubServer.stop();
    }

    @Test
    public void shopBindsAStylistWhoThenSeesTheShop() throws Exception {
        // The stylist registers first, and its nickname is kept for the checks on the success
        // dialog and the list.
        register("13800001812");
        String stylist = UserSessionManager.getInstance().getNickName();
        HMBindingNoticeActivity_ notice = Robolectric.buildActivity(HMBindingNoticeActivity_.class).setup().get();
        assertTrue(text(notice, R.id.tvNotice).contains("“门店管理”（Store Manager）中点“绑定”（Binding），填入您（发型师）的账号和密码"));
        // Registering the shop second makes it the account that does the binding.
        register("13800001811");
        String shop = UserSessionManager.getInstance().getNickName();

        HMBindingActivity_ binding = Robolectric.buildActivity(HMBindingActivity_.class).setup().get();
        binding.findViewById(R.id.tvBinding).performClick();
        // The started intent is taken and the account screen is built from it by hand, so the same
        // intent can carry the result back.
        Intent add = shadowOf(binding).getNextStartedActivity();
        HMBindingAccountActivity_ account = Robolectric.buildActivity(HMBindingAccountActivity_.class, add).setup().get();
        type(account, R.id.jketLogin, "13800001812");
        type(account, R.id.jketPassword, "654321");
        account.findViewById(R.id.tvBinding).performClick();
        // Password 654321 is refused with a toast, and the screen stays open for another try.
        pump(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(account.isFinishing());

        // 123456 is the stylist's password, the same one its login below uses.
        type(account, R.id.jketPassword, "123456");
        account.findViewById(R.id.tvBinding).performClick();
        // Success is shown in a dialog naming the bound stylist; its positive button must close
        // the screen with RESULT_OK.
        pump(() -> ("已经成功绑定发型师" + stylist).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pump(account::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
        shadowOf(binding).receiveResult(add, Activity.RESULT_OK, shadowOf(account).getResultIntent());
        // After the result, the binding list reloads with two rows: the shop itself first, the
        // stylist second.
        pump(() -> binding.bindingList.size() == 2);
        assertEquals(shop, binding.bindingList.get(0).nick_name);
        assertEquals(stylist, binding.bindingList.get(1).nick_name);

        // the stylist logs in: bound, the main screen's entry opens the shop's view
        String password = Base64Decoder.encode("123456");
        assertEquals("", ResponseParser.parseLogin(send(cb -> HairApi.login(cb, "13800001812", password)), "13800001812", password));
        // After the stylist's login, getIsBind reads 1.
        assertEquals(1, UserSessionManager.getInstance().getIsBind());
        HMBindingChildActivity_ member = Robolectric.buildActivity(HMBindingChildActivity_.class).setup().get();
        assertEquals("店内信息、价目表、店内活动将由" + shop + "统一管理。\n如需修改，请找店内管理员！", text(member, R.id.tvSub));
        // The member screen's list loads two entries.
        pump(() -> member.items.size() == 2);
    }
}
