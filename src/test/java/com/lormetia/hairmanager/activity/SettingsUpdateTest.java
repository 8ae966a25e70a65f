/*
 * Tests the push switch, the update check and its forced download, the upgrade steps run between
 * versions, the debug console and the QR scan flow. Each test gets a server from Screens.start.
 * The @After method stops that server and clears both server properties, so a test that points the
 * server at its own state file or data folder leaves nothing for the next test. Most waits go
 * through dialogSaying, which pumps until the latest dialog shows a given message, or through pump
 * on a toast's text.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.dalbeto.algorithm.Base64Decoder;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.config.CacheFile;
import com.dalbeto.config.ConfigStore;
import com.dalbeto.qrcodere.QRCodeResultDispatcher;
import com.dalbeto.qrcodere.activity.QRCodeReActivity;
import com.google.zxing.client.android.CaptureActivity;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.config.VersionUpgrader;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;
import com.lormetia.stubserver.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * M1 push switch and update check, N16/N17 the update check and download, N18 the upgrade steps,
 * N19 the debug console, N14 the QR scan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsUpdateTest {

    @Before
    public void up() throws Exception {
        Screens.start();
    }

    @After
    public void down() {
        // Stopping per test, not per class, lets the next test's start pick up cleared properties.
        StubServer.stop();
        System.clearProperty("stubserver.data");
        System.clearProperty("stubserver.state");
    }

    /**
     * Returns an empty array when the file cannot be read, so it can be polled inside a pump
     * condition, where a BooleanSupplier cannot throw IOException.
     */
    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            return new byte[0];
        }
    }

    /**
     * Pumps until the latest dialog's message equals the text and returns that dialog;
     * String.valueOf turns a missing message into "null" instead of throwing.
     */
    private static AlertDialog dialogSaying(String message) throws Exception {
        pump(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void pushSwitchIsKeptByTheServer() throws Exception {
        File state = File.createTempFile("stubserver", ".json");
        state.delete();
        StubServer.stop();
        // A fresh state file for this test; the restart right after makes the server use it.
        System.setProperty("stubserver.state", state.getPath());
        StubServer.start();
        register("13800001821");
        // A newly registered user starts with push on, 1.
        assertEquals(1, UserSessionManager.getInstance().getMsgPush());
        HMSettingActivity_ settings = Robolectric.buildActivity(HMSettingActivity_.class).setup().get();
        settings.findViewById(R.id.jktbMessage).performClick();
        // The session flips at the tap itself, before any reply, so no pump comes first.
        assertEquals(0, UserSessionManager.getInstance().getMsgPush());
        // Waits until the server has written msg_push 0 into its state file, matched as compact
        // JSON text.
        pump(() -> state.exists() && new String(read(state)).contains("\"msg_push\":0"));
        // a new login reads it back
        String password = Base64Decoder.encode("123456");
        // Logging in again fills the session from the server, so reading 0 afterwards shows the
        // server kept the value.
        assertEquals("", ResponseParser.parseLogin(send(cb -> HairApi.login(cb, "13800001821", password)), "13800001821", password));
        assertEquals(0, UserSessionManager.getInstance().getMsgPush());
        // turning it on while the server cannot be reached: a message, and it stays off
        StubServer.stop();
        settings.findViewById(R.id.jktbMessage).performClick();
        // With the server down, the attempt to turn push on ends in a toast, and the session value
        // stays 0.
        pump(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, UserSessionManager.getInstance().getMsgPush());
        // two quick taps with the server up: the first request is dropped, not failed
        StubServer.start();
        // Earlier toasts are cleared so the null check below sees only what these two taps
        // produce.
        ShadowToast.reset();
        settings.findViewById(R.id.jktbMessage).performClick();
        settings.findViewById(R.id.jktbMessage).performClick();
        // No toast means neither of the two requests was reported as failed; on then off leaves
        // the value at 0.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, UserSessionManager.getInstance().getMsgPush());
    }

    @Test
    public void theSameVersionIsLatestANewerOneDownloadsAndInstalls() throws Exception {
        HMSettingActivity_ settings = Robolectric.buildActivity(HMSettingActivity_.class).setup().get();
        settings.findViewById(R.id.vlCheckUpdate).performClick();
        // With the server's default data, the check ends in this toast.
        pump(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // the server offers 10903002 (the installed one is 10903001), with its package, as a forced update
        File data = Files.createTempDirectory("stubdata").toFile();
        // Reads the stub server's default data from the project folder, from the basedir property
        // or else the current directory, and changes only its update entry.
        JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(System.getProperty("basedir", "."), "stubs/server-data/data.json").toPath()), StandardCharsets.UTF_8));
        // Offers version code 10903002, one above the installed 10903001, with force set to "1".
        json.put("update", new JSONObject().put("version_name", "1.9.4").put("version_code", "10903002")
                .put("url", "http://files.example/apk/10903002.apk").put("alert", "修复已知问题").put("force", "1"));
        Files.write(new File(data, "data.json").toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        new File(data, "files/apk").mkdirs();
        // Puts the built package where the server serves files/apk/10903002.apk, so the download
        // has real bytes whose length can be compared.
        Files.copy(new File(System.getProperty("basedir", "."), "target/hairmanager.ap_").toPath(), new File(data, "files/apk/10903002.apk").toPath());
        StubServer.stop();
        System.setProperty("stubserver.data", data.getPath());
        // Restarted so the server reads the new data folder.
        StubServer.start();

        // a part of the package is already there from an earlier try
        File apk = new File(JKFile.GetPublicCachePath() + "/JKCache/APK/10903002.apk");
        apk.getParentFile().mkdirs();
        // A short partial file at the path the download writes to; after the download it must have
        // the full package's length.
        Files.write(apk.toPath(), "PK-partial".getBytes(StandardCharsets.UTF_8));
        settings.findViewById(R.id.vlCheckUpdate).performClick();
        // The offer's message is the update's alert text, and its title carries the version name.
        AlertDialog offer = dialogSaying("修复已知问题");
        assertEquals("检测到新版本1.9.4", String.valueOf(shadowOf(offer).getTitle()));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog progress = dialogSaying("正在下载安装包...");
        // The install screen is started from the application context, so it is looked for on the
        // application's shadow, not on the settings screen's.
        pump(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // A VIEW intent with the package-archive MIME type is how a package is handed to the
        // system installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(new File(data, "files/apk/10903002.apk").length(), apk.length());
        // a forced update is only left by leaving the app
        progress.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void upgradeFromAnOlderVersionShowsTheGuideAgain() throws Exception {
        // The guide flag is kept in a CacheFile under the public path.
        CacheFile config = new CacheFile(JKFile.GetPublicPath() + "/APK/Config");
        config.put("HAIRCHANGE_GUIDE", "1");
        ConfigStore.putLong("JK_APP_VERSIONCODE", 10903001);
        // With the stored version code equal to the installed 10903001, the flag stays "1".
        VersionUpgrader.upgrade(); // the same version: nothing to do
        assertEquals("1", config.get("HAIRCHANGE_GUIDE"));
        ConfigStore.putLong("JK_APP_VERSIONCODE", 10901001);
        // Stored code 10901001 is older than 10903001, so the upgrade steps run and reset the flag
        // to "0".
        VersionUpgrader.upgrade();
        assertEquals("0", config.get("HAIRCHANGE_GUIDE"));
    }

    @Test
    public void debugConsoleRunsTheTypedCommand() throws Exception {
        CacheFile config = new CacheFile(JKFile.GetPublicPath() + "/APK/Config");
        // Setting the flag first makes the effect of ResetGuide visible.
        config.put("HAIRCHANGE_GUIDE", "1");
        HMSettingActivity_ settings = Robolectric.buildActivity(HMSettingActivity_.class).setup().get();
        // typed in any case, run in lower case; an unknown one is named
        String[][] commands = {{"hello", "没有这个命令: hello"}, {"ResetGuide", "重置引导页成功"}};
        for (String[] command : commands) {
            // Opens the console by calling the menu handler with item id 1 directly.
            settings.onOptionsItemSelected(new RoboMenuItem(1));
            AlertDialog console = dialogSaying("消息平台调试");
            ((EditText) shadowOf(console).getView()).setText(command[0]);
            console.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // "hello" is unknown, so the reply names it; "ResetGuide" is typed in mixed case and
            // still runs.
            dialogSaying(command[1]);
        }
        assertEquals("0", config.get("HAIRCHANGE_GUIDE"));
    }

    @Test
    public void scannedTextReachesTheDispatcherAndACancelGivesNull() throws Exception {
        List<String> results = new ArrayList<>();
        // Collects each result the dispatcher delivers, in order.
        QRCodeResultDispatcher.getInstance().setListener(results::add);
        // The second pass, with null content, stands for a scan that was cancelled.
        for (String text : new String[]{"http://share.example/card/7", null}) {
            QRCodeReActivity scan = Robolectric.buildActivity(QRCodeReActivity.class).setup().get();
            // The scan screen starts the capture screen as soon as it is set up.
            Intent camera = shadowOf(scan).getNextStartedActivity();
            assertEquals(CaptureActivity.class.getName(), camera.getComponent().getClassName());
            CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, new Intent(camera).putExtra("Content", text)).setup().get();
            // Hands the capture screen's result back to the scan screen, as returning from it
            // would.
            shadowOf(scan).receiveResult(camera, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
            // The scan screen finishes after each result, the null one included.
            assertTrue(scan.isFinishing());
        }
        assertEquals("http://share.example/card/7", results.get(0));
        // A cancelled scan still reaches the listener, as null.
        assertNull(results.get(1));
    }
}
