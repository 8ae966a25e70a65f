package com.lormetia.hairmanager;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;

import com.lormetia.hairmanager.activity.HMCustomManager2Activity_;
import com.lormetia.hairmanager.activity.HMGuideActivity_;
import com.lormetia.hairmanager.activity.HMMainActivity_;
import com.lormetia.hairmanager.activity.HMMessageActivity_;
import com.lormetia.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The start as the README's command runs it: launcher → guide on a first start → main screen; later and push starts. */
public class StartTest extends StartApp {

    @Override
    @Test
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = StubServer.start();
        try {
            assertEquals(HMGuideActivity_.class, launch("").getClass());
            String swipes = "swipe:jkvpPager;swipe:jkvpPager;swipe:jkvpPager;swipe:jkvpPager;swipe:jkvpPager";
            assertEquals(HMMainActivity_.class, launch(swipes).getClass());
            // later starts go straight to the main screen; a customer entry asks for a user first
            assertEquals(HMMainActivity_.class, launch("").getClass());
            String register = "tap:vrCustom;tap:tvRegister;type:jketLogin=13900000071;tap:tvNext;wait:1500;"
                    + "type:jketCode=@sms:13900000071;tap:tvNext;wait:1500;type:jketPassword=123456;tap:tvRegister;wait:2000;"
                    + "tap:tvTry;wait:2000;tap:jkivBack;tap:jkivBack;tap:jkivBack;tap:vrCustom";
            assertEquals(HMCustomManager2Activity_.class, launch(register).getClass());
            // a start from a push logs in again and opens the screen that the push names
            Intent push = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                    .putExtra("JPush", true).putExtra("Activity", "HMMessageActivity");
            assertEquals(HMMessageActivity_.class, launch(push, "wait:1500").getClass());
        } finally {
            StubServer.stop();
        }
    }
}
