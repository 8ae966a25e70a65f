/*
 * Runs the openqqshare library's QQ sign-in screen and checks what it stores. Nothing is saved
 * beforehand. The screen, given an app id and two scopes, finishes on its own. LoginStorage then
 * holds a login with that app id, a non-empty open id and the expiry value the test expects.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.dalbeto.debug.JKDebug;
import com.dalbeto.openqqshare.OpenQQLoginActivity;
import com.dalbeto.openqqshare.bean.OpenQQLoginInfo;
import com.dalbeto.openqqshare.storage.LoginStorage;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** N12 QQ sign-in, as the library's sign-in screen runs it against the QQ SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreditsQQLoginTest {

    @Test
    public void qqSignInKeepsTheGrantedToken() throws Exception {
        // JKDebug.Init is given the application and the name of the app's reflection config class
        // before the library screen is built.
        JKDebug.Init(0, RuntimeEnvironment.getApplication(), "com.lormetia.hairmanager.config.HMReflect");
        assertNull(LoginStorage.loadLogin());
        // The app id goes in the AppID extra and the permissions in the Scope string list; the
        // stored login is compared with this app id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenQQLoginActivity.class).putExtra("AppID", "YOUR_QQ_APP_ID")
                .putStringArrayListExtra("Scope", new ArrayList<>(Arrays.asList("get_user_info", "add_share")));
        OpenQQLoginActivity login = Robolectric.buildActivity(OpenQQLoginActivity.class, intent).setup().get();
        // No user action is simulated; the test waits for the screen to finish by itself.
        pump(login::isFinishing);
        OpenQQLoginInfo kept = LoginStorage.loadLogin();
        assertEquals("YOUR_QQ_APP_ID", kept.getAppId());
        assertFalse(kept.getOpenId().isEmpty());
        // The stored expiry is compared as the string the library keeps.
        assertEquals("7776000", kept.getExpires());
    }
}
