package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.next;
import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.stubserver.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** M1 settings (logout) and M2 feedback, against the stub server (which keeps its state in a file here). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsTest {
    private static File state;

    @BeforeClass
    public static void server() throws Exception {
        state = File.createTempFile("stubserver", ".json");
        state.delete();
        StubServer.stop();
        System.setProperty("stubserver.state", state.getPath());
    }

    @Before
    public void up() throws Exception {
        Screens.start();
    }

    @AfterClass
    public static void down() {
        StubServer.stop();
        System.clearProperty("stubserver.state");
    }

    @Test
    public void logoutClearsTheSessionAndReopensMain() throws Exception {
        register("13800001521");
        HMSettingActivity_ settings = Robolectric.buildActivity(HMSettingActivity_.class).setup().get();
        settings.findViewById(R.id.vlLogout).performClick();
        assertFalse(UserSessionManager.getInstance().isLoggedIn());
        Intent main = shadowOf(settings).getNextStartedActivity();
        assertEquals(HMMainActivity_.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("Logout", false));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void feedbackIsStoredAndEmptyOneIsRefused() throws Exception {
        String uid = register("13800001522");
        HMSettingActivity_ settings = Robolectric.buildActivity(HMSettingActivity_.class).setup().get();
        settings.findViewById(R.id.vlFeedback).performClick();
        HMFeedbackActivity_ feedback = next(settings, HMFeedbackActivity_.class);
        feedback.findViewById(R.id.tvSend).performClick();
        pump(() -> "反馈内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.etFeedback, "希望能导出顾客名单");
        feedback.findViewById(R.id.tvSend).performClick();
        pump(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONArray stored = new JSONObject(new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8)).getJSONArray("feedback");
        assertEquals(1, stored.length());
        assertEquals("希望能导出顾客名单", stored.getJSONObject(0).getString("content"));
        assertEquals(uid, stored.getJSONObject(0).getString("uid"));
    }
}
