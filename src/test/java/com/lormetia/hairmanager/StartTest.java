package com.lormetia.hairmanager;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.lormetia.hairmanager.activity.HMGuideActivity_;
import com.lormetia.hairmanager.activity.HMMainActivity_;
import com.lormetia.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** The start as the README's command runs it: launcher → guide on a first start → main screen. */
public class StartTest extends StartApp {

    @Override
    @Test
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StubServer.start();
        try {
            assertEquals(HMGuideActivity_.class, launch("").getClass());
            String swipes = "swipe:jkvpPager;swipe:jkvpPager;swipe:jkvpPager;swipe:jkvpPager;swipe:jkvpPager";
            assertEquals(HMMainActivity_.class, launch(swipes).getClass());
        } finally {
            StubServer.stop();
        }
    }
}
