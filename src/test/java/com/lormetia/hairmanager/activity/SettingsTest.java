/*
 * Tests the settings screen and the feedback screen against a stub server that keeps its state in
 * a temporary JSON file, which the tests read directly. The class set-up picks the file's path and
 * stops any running server, so the server that Screens.start brings up before each test writes
 * there. The tests cover logout, which clears the session and reopens the main screen, and
 * feedback, where an empty message is refused and a sent one is stored with the sender's uid. They
 * also check that the cache size shown in settings grows once a picture is loaded and reads
 * "(0MB)" again after cleaning.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.next;
import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.text;
import static com.lormetia.hairmanager.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.application.HMApplication;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.stubserver.StubServer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** M1 settings (logout, cache size and cleaning) and M2 feedback, against the stub server (which keeps its state in a file here). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsTest {
    /**
     * The server's state file, shared by every test of the class; the feedback test parses it to
     * see what the server stored.
     */
    private static File state;

    @BeforeClass
    public static void server() throws Exception {
        state = File.createTempFile("stubserver", ".json");
        // createTempFile only supplies a unique name; deleting the file lets the server create it
        // itself.
        state.delete();
        // A server still running from an earlier class would keep its old state, so it is stopped
        // before the property is set and started anew.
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
        // Clearing the property keeps servers of later classes from writing into this file.
        System.clearProperty("stubserver.state");
    }

    @Test
    public void logoutClearsTheSessionAndReopensMain() throws Exception {
        register("13800001521");
        HMSettingActivity_ settings = Robolectric.buildActivity(HMSettingActivity_.class).setup().get();
        // Logout is checked with no pumping: the session, the started screen and finishing are all
        // asserted right after the click.
        settings.findViewById(R.id.vlLogout).performClick();
        assertFalse(UserSessionManager.getInstance().isLoggedIn());
        Intent main = shadowOf(settings).getNextStartedActivity();
        assertEquals(HMMainActivity_.class.getName(), main.getComponent().getClassName());
        // The main screen is reopened with its Logout extra set to true.
        assertTrue(main.getBooleanExtra("Logout", false));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void feedbackIsStoredAndEmptyOneIsRefused() throws Exception {
        String uid = register("13800001522");
        HMSettingActivity_ settings = Robolectric.buildActivity(HMSettingActivity_.class).setup().get();
        settings.findViewById(R.id.vlFeedback).performClick();
        HMFeedbackActivity_ feedback = next(settings, HMFeedbackActivity_.class);
        // Sending with the field still empty.
        feedback.findViewById(R.id.tvSend).performClick();
        pump(() -> "反馈内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.etFeedback, "希望能导出顾客名单");
        feedback.findViewById(R.id.tvSend).performClick();
        // The feedback screen finishing is the sign that the server answered the send.
        pump(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The state file is read as UTF-8 JSON; its "feedback" array holds one object per stored
        // message, with its content and uid.
        JSONArray stored = new JSONObject(new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8)).getJSONArray("feedback");
        // Exactly one entry also shows that the refused empty feedback never reached the server.
        assertEquals(1, stored.length());
        assertEquals("希望能导出顾客名单", stored.getJSONObject(0).getString("content"));
        assertEquals(uid, stored.getJSONObject(0).getString("uid"));
    }

    /**
     * Runs under HMApplication so that its own onCreate configures the image loader whose cache
     * the settings measure.
     */
    @Test
    @Config(application = HMApplication.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the picture is a real JPEG
    public void cacheSizeGrowsWithLoadedPicturesAndCleaningEmptiesIt() throws Exception {
        // one loader serves the whole JVM: set it up anew as this test's application does
        ImageLoader.getInstance().destroy();
        // After destroy, onCreate is called by hand so the loader is set up by the application,
        // not with the defaults from Screens.start.
        RuntimeEnvironment.getApplication().onCreate();
        register("13800001523");
        // A new user with nothing loaded yet shows an empty cache.
        assertEquals("(0MB)", cacheSize());

        // a picture of some hundred kilobytes, shown and uploaded as the user's QR code
        Bitmap noise = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // The fixed seed makes the 300×300 picture the same on every run, and random colours keep
        // JPEG from shrinking it much.
        Random random = new Random(1);
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 300; x++) noise.setPixel(x, y, 0xFF000000 | random.nextInt(0x1000000));
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qrcode.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            noise.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The tap on tvChange opens a dialog with a list of choices; item 1 is chosen, and the
        // screen it started is answered with RESULT_OK and the picture's file URI, as a picker
        // would.
        HMQRCodeactivity_ qr = Robolectric.buildActivity(HMQRCodeactivity_.class).setup().get();
        qr.findViewById(R.id.tvChange).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(qr).receiveResult(shadowOf(qr).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Each check builds a new settings screen, so the loop waits until the loaded picture has
        // reached the cache.
        pump(() -> !"(0MB)".equals(cacheSize()));

        HMSettingActivity_ settings = Robolectric.buildActivity(HMSettingActivity_.class).setup().get();
        settings.findViewById(R.id.vlCleanCache).performClick();
        pump(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both the open screen's label and a newly opened screen's own measurement must read
        // empty.
        assertEquals("(0MB)", text(settings, R.id.tvCacheSize));
        assertEquals("(0MB)", cacheSize());   // measured anew
    }

    /** The cache size that the settings show when they open. */
    private static String cacheSize() {
        // Builds and sets up a new settings screen on each call, which reads the size as it opens.
        return text(Robolectric.buildActivity(HMSettingActivity_.class).setup().get(), R.id.tvCacheSize);
    }
}
