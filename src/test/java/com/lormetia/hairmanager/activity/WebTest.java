/*
 * Opens the article, activity and notice lists under Robolectric and follows a row into the in-app
 * web page, checking its title, loaded url and share button. The first test then calls the page's
 * WebViewClient by hand with each kind of link, to see which ones it loads itself, hands to
 * another app or blocks. It also calls the script bridge registered as HairManager and checks the
 * share intent and the back button. ShadowWebView records the urls passed to loadUrl, so the last
 * loaded url shows whether the client reloaded the page itself.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.next;
import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.tapRow;
import static com.lormetia.hairmanager.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.lormetia.hairmanager.R;
import com.lormetia.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * V4 articles, V5 activities and the notices, each opening V6 the in-app web page, whose
 * navigations HMCordovaPlugin (registered in config.xml) decides (N15).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebTest {

    @Before
    public void up() throws Exception {
        Screens.start();
    }

    @AfterClass
    public static void down() {
        StubServer.stop();
    }

    @Test
    public void articleOpensInThePageWhichKeepsWebLinksAndHandsTheRestToThePhone() throws Exception {
        HMTeachActivity_ teach = Robolectric.buildActivity(HMTeachActivity_.class).setup().get();
        // Both articles must be loaded and the switcher on child 0 before a title can be tapped.
        pump(() -> teach.items.size() == 2 && teach.statusSwitcher.getDisplayedChild() == 0);
        // Tapping title row 1 reloads the list for that title, which leaves one article.
        tapRow(teach.titleList, 1);
        pump(() -> teach.items.size() == 1 && "双氧奶的选择".equals(teach.items.get(0).title));
        tapRow(teach.listView, 0);
        HMWebViewActivity_ web = next(teach, HMWebViewActivity_.class);
        assertEquals("双氧奶的选择", text(web, R.id.tvTitle));
        assertEquals(View.VISIBLE, web.jkivShare.getVisibility());
        ShadowWebView page = shadowOf(web.cwvView);
        assertEquals("http://content.example/api/api.wk_article.php?aid=2", page.getLastLoadedUrl());

        // a link in the page: web pages stay in it, a phone number goes to the dialer
        WebViewClient client = page.getWebViewClient();
        // A true result together with the url now loaded means the client loads web links into the
        // same page itself.
        assertTrue(client.shouldOverrideUrlLoading(web.cwvView, "http://share.example/notice/1"));
        assertEquals("http://share.example/notice/1", page.getLastLoadedUrl());
        // A tel: link is handled too, by starting ACTION_VIEW on it.
        assertTrue(client.shouldOverrideUrlLoading(web.cwvView, "tel:02166668888"));
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:02166668888", dial.getDataString());
        // a local file loads in place; the web view's own data folder does not
        assertFalse(client.shouldOverrideUrlLoading(web.cwvView, "file:///android_asset/help.html"));
        assertTrue(client.shouldOverrideUrlLoading(web.cwvView, "file:///data/app_webview/Cookies"));
        assertEquals("http://share.example/notice/1", page.getLastLoadedUrl());
        assertNull(shadowOf(web).getNextStartedActivity());

        // the page's script calls the app
        ((HMWebViewActivity.JavaScriptInterface) page.getJavascriptInterface("HairManager")).showMsg("报名成功");
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());

        web.jkivShare.performClick();
        Intent share = shadowOf(web).getNextStartedActivity();
        assertEquals(HMShareDialog_.class.getName(), share.getComponent().getClassName());
        assertEquals("双氧奶的选择", share.getStringExtra("Title"));
        assertEquals("3%、6%、9%的用法", share.getStringExtra("Message"));
        // The share carries the article's own title, summary and url.
        assertEquals("http://content.example/api/api.wk_article.php?aid=2", share.getStringExtra("Url"));
        web.findViewById(R.id.ivBack).performClick();
        // The back button finishes the web page.
        assertTrue(web.isFinishing());
    }

    @Test
    public void activitiesAndNoticesOpenTheirPages() throws Exception {
        HMPlayingActivity_ playing = Robolectric.buildActivity(HMPlayingActivity_.class).setup().get();
        // Both activities must be loaded and the switcher on child 0 before tapping.
        pump(() -> playing.dataList.size() == 2 && playing.statusSwitcher.getDisplayedChild() == 0);
        tapRow(playing.listView, 2); // row 0 is the banner
        HMWebViewActivity_ activity = next(playing, HMWebViewActivity_.class);
        assertEquals("玩转酷剪", text(activity, R.id.tvTitle));
        // Row 2 is the second activity, whose page is activity/2.
        assertEquals("http://share.example/activity/2", shadowOf(activity.cwvView).getLastLoadedUrl());

        HMHornActivity_ horn = Robolectric.buildActivity(HMHornActivity_.class).setup().get();
        // The notice screen names its switcher statusView rather than statusSwitcher.
        pump(() -> horn.hornList.size() == 2 && horn.statusView.getDisplayedChild() == 0);
        tapRow(horn.listView, 0); // the latest first
        HMWebViewActivity_ notice = next(horn, HMWebViewActivity_.class);
        assertEquals("小喇叭", text(notice, R.id.tvTitle));
        assertEquals("http://share.example/notice/2", shadowOf(notice.cwvView).getLastLoadedUrl());
        assertEquals(View.GONE, notice.jkivShare.getVisibility()); // nothing to share on a notice
    }
}
