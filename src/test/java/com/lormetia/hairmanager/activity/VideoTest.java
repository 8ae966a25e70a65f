/*
 * Robolectric tests of the video list, the share-to-unlock permission screen, the detail screen
 * and the player hand-off, all against the stub server. Each test waits with pump until the status
 * view shows a given child: 0 once content has loaded, 1 for the network error page and 2 for the
 * error page of a missing video. Login and video permission live in UserSessionManager, so one
 * test clears the login, registers and shares, and the same session then decides where each tap on
 * a video goes.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.next;
import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.tapRow;
import static com.lormetia.hairmanager.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.beta.wxapi.WXEntryActivity;
import com.lormetia.hairmanager.manager.UserSessionManager;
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

/** V1 video list, V2 unlock by sharing, V3 detail and players, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoTest {

    @Before
    public void up() throws Exception {
        Screens.start();
    }

    @AfterClass
    public static void down() {
        // This runs once after every test in the class; the failed-load test stops and restarts
        // the server inside itself.
        StubServer.stop();
    }

    @Test
    public void loginAndSharingComeBeforeTheVideoThenItPlays() throws Exception {
        UserSessionManager.getInstance().clearLogin();
        HMVideoListActivity_ videos = Robolectric.buildActivity(HMVideoListActivity_.class).setup().get();
        // The first category is selected on load and holds two videos.
        pump(() -> videos.videoList.size() == 2 && videos.statusView.getDisplayedChild() == 0);
        assertEquals("基础层次剪", videos.videoList.get(0).vsubject);
        assertTrue(videos.titleList.get(0).bSelect);
        // the second category
        tapRow(videos.titleListView, 1);
        pump(() -> videos.videoList.size() == 1 && "染发调色入门".equals(videos.videoList.get(0).vsubject)
                && videos.statusView.getDisplayedChild() == 0);

        // logged out: the login screen first
        tapRow(videos.listView, 0);
        // Without a login, tapping a video opens only the login screen.
        assertEquals(HMLoginActivity_.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
        // Restore puts the list back in the state it has on resume, so the next tap is handled
        // again.
        videos.Restore();

        // a new user has no video permission: share to WeChat, the server enables it
        register("13800001701");
        // The newly registered account starts without video permission, so the next tap goes to
        // the permission screen.
        assertFalse(UserSessionManager.getInstance().isVideoViewEnabled());
        tapRow(videos.listView, 0);
        HMVideoPermissionActivity_ permission = next(videos, HMVideoPermissionActivity_.class);
        videos.Restore();
        permission.findViewById(R.id.tvShare).performClick();
        next(permission, WXEntryActivity.class);
        // The permission screen closes and the flag turns on only after the WeChat entry screen
        // has been built and the server has answered.
        pump(() -> permission.isFinishing() && UserSessionManager.getInstance().isVideoViewEnabled());

        tapRow(videos.listView, 0);
        HMVideoDetailActivity_ detail = next(videos, HMVideoDetailActivity_.class);
        pump(() -> detail.statusView.getDisplayedChild() == 0);
        assertEquals("染发调色入门", text(detail, R.id.jktvTitle));
        assertEquals("色板与调色比例", text(detail, R.id.jktvContent));
        // The play count comes from the stub server's answer for this video.
        assertEquals("播放次数：1", text(detail, R.id.tvViews));
        // not on Wi-Fi: asked first; this video is upright, so the portrait player
        detail.findViewById(R.id.jkivImage).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("在3G/4G下播放可能产生流量费用,确定要继续吗?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The player starts only after the Wi-Fi question is confirmed, so the test polls until a
        // start is recorded.
        pump(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent player = shadowOf(detail).getNextStartedActivity();
        assertEquals(HMVideoPortraitPlayActivity_.class.getName(), player.getComponent().getClassName());
        assertEquals("http://files.example/video/2.mp4", player.getStringExtra("Path"));
        // Building the portrait player from the same intent checks that it sets up with the path
        // it was given.
        Robolectric.buildActivity(HMVideoPortraitPlayActivity_.class, player).setup();
    }

    @Test
    public void aVideoTheServerDoesNotHaveShowsTheErrorPageAndItsPictureDoesNothing() throws Exception {
        Intent intent = new Intent().putExtra("ID", "999");
        HMVideoDetailActivity_ detail = Robolectric.buildActivity(HMVideoDetailActivity_.class, intent).setup().get();
        // An ID the server does not know leaves the detail screen on its error page (child 2) with
        // a toast.
        pump(() -> detail.statusView.getDisplayedChild() == 2);
        assertEquals("视频不存在", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.jkivImage).performClick();
        // With no video loaded, tapping the picture starts nothing and asks nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aFailedLoadShowsTheNetworkPageAndRetryLoads() throws Exception {
        // The server is stopped before the list is built, so its first load fails and shows the
        // network page.
        StubServer.stop();
        HMVideoListActivity_ videos = Robolectric.buildActivity(HMVideoListActivity_.class).setup().get();
        pump(() -> videos.statusView.getDisplayedChild() == 1);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertTrue(videos.videoList.isEmpty());
        StubServer.start();
        videos.findViewById(R.id.jkivErrorNet).performClick();
        // Tapping the network error picture loads again; with the server back up, the two videos
        // of the first category appear.
        pump(() -> videos.statusView.getDisplayedChild() == 0 && videos.videoList.size() == 2);
    }
}
