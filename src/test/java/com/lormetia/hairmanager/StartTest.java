package com.lormetia.hairmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.dalbeto.smsshare.sms.SmsReceiverManager;
import com.lormetia.hairmanager.activity.HMCustomManager2Activity_;
import com.lormetia.hairmanager.activity.HMGuideActivity_;
import com.lormetia.hairmanager.activity.HMLoginActivity_;
import com.lormetia.hairmanager.activity.HMMainActivity_;
import com.lormetia.hairmanager.activity.HMMessageActivity_;
import com.lormetia.hairmanager.activity.HMScalpResultActivity_;
import com.lormetia.hairmanager.activity.HMVideoPlayActivity_;
import com.lormetia.hairmanager.activity.HMVipActivateActivity_;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** The start as the README's command runs it: launcher → guide on a first start → main screen; later, push and cold starts. */
public class StartTest extends StartApp {

    private static final String SWIPES = "swipe:jkvpPager;swipe:jkvpPager;swipe:jkvpPager;swipe:jkvpPager;swipe:jkvpPager";

    private static String register(String phone) {
        return "tap:vlServe;tap:vrCustom;tap:tvRegister;type:jketLogin=" + phone + ";tap:tvNext;wait:1500;type:jketCode=@sms:" + phone
                + ";tap:tvNext;wait:1500;type:jketPassword=123456;tap:tvRegister;wait:2000";
    }

    @Override
    @Test
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = StubServer.start();
        try {
            assertEquals(HMGuideActivity_.class, launch("").getClass());
            assertEquals(HMMainActivity_.class, launch(SWIPES).getClass());
            // later starts go straight to the main screen; a customer entry asks for a user first
            assertEquals(HMMainActivity_.class, launch("").getClass());
            String register = register("13900000071") + ";tap:tvTry;wait:2000;tap:jkivBack;tap:jkivBack;tap:jkivBack;tap:vlServe;tap:vrCustom";
            assertEquals(HMCustomManager2Activity_.class, launch(register).getClass());
            // a video's player opens (its loading spinner does not hold up the steps)
            String play = "tap:vlCenter;tap:vlHelp;wait:1000;item:hmrlvList=0;wait:1000;tap:tvShare;wait:1500;"
                    + "item:hmrlvList=0;wait:1000;tap:jkivImage;tap:android:id/button1;wait:1000";
            assertEquals(HMVideoPlayActivity_.class, launch(play).getClass());
            // a start from a push logs in again and opens the screen that the push names
            Intent push = launcher("HMMessageActivity");
            assertEquals(HMMessageActivity_.class, launch(push, "wait:1500").getClass());
        } finally {
            StubServer.stop();
        }
    }

    @Test
    public void aUserNeitherActivatedNorOnATrialGetsTheVipScreenFromTheMainScreenAndAPushStart() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = StubServer.start();
        UserSessionManager.getInstance().clearLogin();
        try {
            // the launcher's start while the app runs brings back its task as it was, the VIP screen on top
            assertEquals(HMVipActivateActivity_.class, launch(SWIPES + ";" + register("13900000073") + ";start").getClass());
            // a later start with the login still in the process, and a push's start that logs in again
            assertEquals(HMVipActivateActivity_.class, launch("tap:vlCenter;tap:vlFollow").getClass());
            Intent push = launcher("HMMessageActivity");
            assertEquals(HMVipActivateActivity_.class, launch(push, "wait:1500").getClass());
            // the trial lets the user in
            assertEquals(HMCustomManager2Activity_.class, launch(push, "wait:1500;tap:tvTry;wait:2000;tap:vlServe;tap:vrCustom").getClass());
        } finally {
            StubServer.stop();
            // the register screens left open keep their SMS receiver, and the user stays logged in: the next test has neither
            SmsReceiverManager.unregister();
            UserSessionManager.getInstance().clearLogin();
        }
    }

    @Test
    public void aPushStartWithNobodyLoggedInOpensTheMainScreen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = StubServer.start();
        UserSessionManager.getInstance().clearLogin();
        try {
            assertEquals(HMMainActivity_.class, launch(SWIPES).getClass());
            // no account stored: the push's start goes on to the main screen without logging in
            assertEquals(HMMainActivity_.class, launch(launcher("HMMessageActivity"), "wait:1500").getClass());
        } finally {
            StubServer.stop();
        }
    }

    @Test
    public void aPagedTestTurnsItsPagesAsTheScreenIsDrawnAndReachesItsResult() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = StubServer.start();
        try {
            // each answer turns the pager by a smooth scroll; the second answer is on the page it turned to
            assertEquals(HMScalpResultActivity_.class, launch(SWIPES + ";tap:vlScalpTest;row:jkgGrid=6/jkivImage;"
                    + "row:jkgGrid=2/jkivImage;wait:1000").getClass());
        } finally {
            StubServer.stop();
        }
    }

    @Test
    public void aStartAfterTheAppEndedItsProcessIsAColdOne() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = StubServer.start();
        // the app's memory is this sandbox's: a user that an earlier test logged in is logged out
        UserSessionManager.getInstance().clearLogin();
        try {
            // Back on the VIP screen (a start while the app runs left it on top) ends the app's process; the next
            // start is a new one: the stored account is filled in, but nobody is logged in, and the login leads to
            // the VIP screen again
            assertNull(launch(SWIPES + ";" + register("13900000072") + ";start;back;start;show;tap:vlServe;tap:vrCustom;show;"
                    + "type:jketPassword=123456;tap:tvLogin;wait:2000"));
            List<String> tops = new ArrayList<>();
            for (String line : newProcess) if (line.startsWith("== top: ")) tops.add(line.substring(8));
            assertEquals(List.of(HMMainActivity_.class.getName(), HMLoginActivity_.class.getName(),
                    HMVipActivateActivity_.class.getName()), tops);
            assertTrue(newProcess.get(newProcess.indexOf("== top: " + HMLoginActivity_.class.getName()) + 1).contains("13900000072"));
        } finally {
            StubServer.stop();
        }
    }
}
