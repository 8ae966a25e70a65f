/*
 * Logs a user in, saves a new password, then restores the login and checks that the user name and
 * the later password come back. JKDebug.Init runs first so the session code has the application
 * before any login is written. Each call goes through the one UserSessionManager instance, so the
 * assertions see what the earlier calls stored.
 */
package com.dalbeto.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.manager.UserSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheFileTest {

    @Test
    public void aLoginIsReadBackThroughAnotherCacheFile() {
        JKDebug.Init(0, RuntimeEnvironment.getApplication(), "com.lormetia.hairmanager.config.HMReflect");
        // login writes through one CacheFile, restoreLogin reads through a new one on the same path
        UserSessionManager.getInstance().login("13800000000", "secret", null);
        // The password is saved after the login, so the restored value shows that this later write
        // replaced the one the login stored.
        UserSessionManager.getInstance().savePassword("secret2");

        assertTrue(UserSessionManager.getInstance().restoreLogin());
        assertEquals("13800000000", UserSessionManager.getInstance().getUsername());
        assertEquals("secret2", UserSessionManager.getInstance().getPassword());
    }
}
