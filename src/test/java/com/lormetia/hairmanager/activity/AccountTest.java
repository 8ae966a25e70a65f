/*
 * Runs the account screens against a StubServer, clicking views by id and moving to each started
 * screen through the Screens helpers. The first test registers in three screens with the code the
 * stub server holds for the phone, takes the trial on the VIP screen, then logs in with a wrong
 * and a right password. The second test registers through HairApi itself, resets the password on
 * the forgot screens, changes it, and logs out from settings. Each ResponseParser call returns ""
 * on success, which is what every parse check compares with.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.next;
import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.send;
import static com.lormetia.hairmanager.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dalbeto.algorithm.Base64Decoder;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.smsshare.sms.SmsReceiverManager;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;
import com.lormetia.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The account screens against the stub server: register in three steps, trial, login; forgot and change password, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountTest {
    /**
     * The first test registers this number. The second test uses a different one, so neither
     * depends on the other's account.
     */
    private static final String PHONE = "13800000051";
    private static StubServer server;

    @Before
    public void up() throws Exception {
        // JKDebug gets the application before any screen is built. Activation is then called on
        // top of that setup.
        JKDebug.Init(0, RuntimeEnvironment.getApplication(), "com.lormetia.hairmanager.config.HMReflect");
        JKDebug.Activation();
        // The server is started before every test but stopped only once, in down, after the whole
        // class.
        server = StubServer.start();
    }

    /** The code screens listen for the SMS until they are destroyed; the next test has another application. */
    @After
    public void stopSmsListener() {
        SmsReceiverManager.unregister();
    }

    @AfterClass
    public static void down() {
        StubServer.stop();
    }

    @Test
    public void registerTakeTrialThenLoginReturnsOkAndWrongPasswordIsRefused() throws Exception {
        HMLoginActivity_ login = Robolectric.buildActivity(HMLoginActivity_.class).setup().get();
        login.findViewById(R.id.tvRegister).performClick();
        HMRegisterActivity_ register = next(login, HMRegisterActivity_.class);
        type(register, R.id.jketLogin, PHONE);
        register.findViewById(R.id.tvNext).performClick();
        HMRegister2Activity_ register2 = next(register, HMRegister2Activity_.class);
        // The code request has not finished when the click returns, so the test waits until the
        // server has a code for this phone before typing it.
        pump(() -> server.lastCode(PHONE) != null);
        type(register2, R.id.jketCode, server.lastCode(PHONE));
        register2.findViewById(R.id.tvNext).performClick();
        HMRegister3Activity_ register3 = next(register2, HMRegister3Activity_.class);
        type(register3, R.id.jketPassword, "123456");
        register3.findViewById(R.id.tvRegister).performClick();
        // a new user is no VIP: the activation screen replaces the register screen
        HMVipActivateActivity_ vip = next(register3, HMVipActivateActivity_.class);
        assertTrue(register3.isFinishing());
        assertFalse(UserSessionManager.getInstance().isVip());
        vip.findViewById(R.id.tvTry).performClick();
        // The trial finishes the VIP screen once its request is done, and only then does the
        // session report a VIP.
        pump(vip::isFinishing);
        assertTrue(UserSessionManager.getInstance().isVip());

        HMLoginActivity_ again = Robolectric.buildActivity(HMLoginActivity_.class).setup().get();
        // A fresh login screen is filled in with the phone that the registration stored.
        assertEquals(PHONE, ((TextView) again.findViewById(R.id.jketLogin)).getText().toString());
        type(again, R.id.jketPassword, "12345");
        again.findViewById(R.id.tvLogin).performClick();
        // Waits for the wrong-password toast. The check below then shows that the refused login
        // leaves the screen open.
        pump(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        type(again, R.id.jketPassword, "123456");
        again.findViewById(R.id.tvLogin).performClick();
        pump(again::isFinishing);
        // A good login finishes the screen with RESULT_OK for whoever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @Test
    public void forgotPasswordThenChangeItThenLogout() throws Exception {
        String phone = "13800000052";
        // Registers directly through HairApi: first the phone code, then the account. Passwords go
        // to the server as Base64Decoder.encode of the plain text, as the screens send them.
        send(cb -> HairApi.getPhoneCode(cb, phone, 0));
        String code = server.lastCode(phone);
        String registered = send(cb -> HairApi.registerByPhone(cb, phone, Base64Decoder.encode("111111"), code, ""));
        assertEquals("", ResponseParser.parseRegister(registered, phone, Base64Decoder.encode("111111")));

        HMForgotActivity_ forgot = Robolectric.buildActivity(HMForgotActivity_.class).setup().get();
        type(forgot, R.id.jketLogin, phone);
        forgot.findViewById(R.id.tvCountDown).performClick();
        pump(() -> server.lastCode(phone) != null);
        type(forgot, R.id.jketCode, server.lastCode(phone));
        forgot.findViewById(R.id.tvNext).performClick();
        HMForgot2Activity_ forgot2 = next(forgot, HMForgot2Activity_.class);
        type(forgot2, R.id.jketPassword, "222222");
        forgot2.findViewById(R.id.tvRegister).performClick();
        pump(forgot2::isFinishing);
        // The new password is set once the second forgot screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(forgot2).getResultCode());

        HMChangePWActivity_ change = Robolectric.buildActivity(HMChangePWActivity_.class).setup().get();
        type(change, R.id.jketOldPW, "222222");
        type(change, R.id.jketNewPW, "333333");
        change.findViewById(R.id.tvSave).performClick();
        pump(change::isFinishing);
        // The session keeps the password in its encoded form, so it is compared with the encoded
        // new password.
        assertEquals(Base64Decoder.encode("333333"), UserSessionManager.getInstance().getPassword());
        // A login against the server with the new password parses to "", which shows the change
        // reached the server and not just the session.
        String login = send(cb -> HairApi.login(cb, phone, Base64Decoder.encode("333333")));
        assertEquals("", ResponseParser.parseLogin(login, phone, Base64Decoder.encode("333333")));

        HMSettingActivity_ setting = Robolectric.buildActivity(HMSettingActivity_.class).setup().get();
        setting.findViewById(R.id.vlLogout).performClick();
        // Logout starts the main screen with a Logout flag set. After it, restoreLogin finds no
        // login to bring back.
        Intent main = shadowOf(setting).getNextStartedActivity();
        assertEquals(HMMainActivity_.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("Logout", false));
        assertFalse(UserSessionManager.getInstance().restoreLogin());
    }
}
