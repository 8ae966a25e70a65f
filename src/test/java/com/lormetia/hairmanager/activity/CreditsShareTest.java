/*
 * Checks how credits are earned, against the server and the app's share screens. The daily sign-in
 * on the credits screen raises the credits from 0 to 5 and is refused a second time that day. The
 * rules screen opens one web page per rule. A link shared through two targets of the share sheet
 * shows up twice in the credit history. The shareDialog field keeps the sheet opened by the latest
 * share call, so the test can follow the screen it starts and wait for it to finish.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.next;
import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.send;
import static com.lormetia.hairmanager.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import com.dalbeto.holder.BooleanHolder;
import com.dalbeto.openqqshare.OpenQQShareActivity;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMSignDetailData;
import com.lormetia.hairmanager.beta.wxapi.WXEntryActivity;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;
import com.lormetia.stubserver.StubServer;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** K1 daily sign-in and K3 share for credits, against the stub server and the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreditsShareTest {

    @Before
    public void up() throws Exception {
        // Screens.start runs before each test, while the server is stopped only once, after the
        // class.
        Screens.start();
    }

    @AfterClass
    public static void down() {
        StubServer.stop();
    }

    @Test
    public void signInAddsCreditsOnceADay() throws Exception {
        register("13800001501");
        HMCreditsActivity_ credits = Robolectric.buildActivity(HMCreditsActivity_.class).setup().get();
        // This second screen is opened before the sign-in, so its button is still enabled; it is
        // used below to try a second sign-in the same day.
        HMCreditsActivity_ earlier = Robolectric.buildActivity(HMCreditsActivity_.class).setup().get();
        assertEquals("0", text(credits, R.id.tvCredits));
        credits.findViewById(R.id.tvSign).performClick();
        // The sign-in is answered asynchronously, and the button text changes once it is accepted.
        pump(() -> "今日已签到".equals(text(credits, R.id.tvSign)));
        assertEquals("5", text(credits, R.id.tvCredits));
        // The session manager holds the same credits the screen shows.
        assertEquals(5, UserSessionManager.getInstance().getCredits());
        // the next visit finds today's sign-in and offers none
        HMCreditsActivity_ again = Robolectric.buildActivity(HMCreditsActivity_.class).setup().get();
        pump(() -> !again.findViewById(R.id.tvSign).isEnabled());
        assertEquals("今日已签到", text(again, R.id.tvSign));
        // a screen opened before still offers it; the server refuses the second one
        earlier.findViewById(R.id.tvSign).performClick();
        // The server's refusal appears as a toast, and the credits stay at 5.
        pump(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, UserSessionManager.getInstance().getCredits());
    }

    @Test
    public void creditRulesOpenTheirPages() throws Exception {
        register("13800001503");
        HMCreditsActivity_ credits = Robolectric.buildActivity(HMCreditsActivity_.class).setup().get();
        credits.findViewById(R.id.tvCreditsRule).performClick();
        // The rules screen is started asynchronously, so the test waits for its intent and then
        // builds the screen from it.
        pump(() -> shadowOf(credits).peekNextStartedActivity() != null);
        ActivityController<HMCreditsRuleActivity_> controller = Robolectric.buildActivity(HMCreditsRuleActivity_.class,
                shadowOf(credits).getNextStartedActivity()).setup();
        HMCreditsRuleActivity_ rules = controller.get();
        // Seven rule rows, in the order of the page numbers they open.
        int[] rows = {R.id.vlUserInfoSign, R.id.vlRuleSign, R.id.vlPublishRule, R.id.vlCommentRule, R.id.vlShareRule, R.id.vlAddCustomRule, R.id.vlInviteRule};
        for (int i = 0; i < rows.length; i++) {
            rules.findViewById(rows[i]).performClick();
            Intent page = shadowOf(rules).getNextStartedActivity();
            assertEquals(HMWebViewActivity_.class.getName(), page.getComponent().getClassName());
            // Row i opens the web screen on page i + 3, so the first row opens .../score/3 and the
            // seventh opens .../score/9.
            assertEquals("http://www.score-rules.example/hairstylist/score/" + (i + 3), page.getStringExtra("Url"));
            controller.pause().resume(); // back from the page
        }
    }

    @Test
    public void linkSharedToWechatAndQqEarnsCredits() throws Exception {
        register("13800001502");
        // as HMInviteActivity.shareApp: the app icon as picture, a link
        share(3);
        // Grid position 3 starts WXEntryActivity and position 0 below starts OpenQQShareActivity;
        // the sheet finishes and shows a success toast after each.
        next(shareDialog, WXEntryActivity.class);
        pump(shareDialog::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        share(0);
        next(shareDialog, OpenQQShareActivity.class);
        pump(shareDialog::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The credit history is read from the server until both shares are counted.
        pump(() -> shareRecords() == 2);
    }

    /**
     * The sheet opened by the latest share call.
     */
    private HMShareDialog_ shareDialog;

    /** Opens the share sheet for a link and taps the target at this grid position. */
    private void share(int target) {
        // Path carries the launcher icon's resource id as a string, alongside PathType 2 and Type
        // 4 as the sheet receives them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HMShareDialog_.class)
                .putExtra("Path", String.valueOf(R.mipmap.ic_launcher)).putExtra("PathType", 2)
                .putExtra("Title", "邀请你使用").putExtra("Message", "一起来用吧").putExtra("Url", "http://share.example/invite/1")
                .putExtra("Type", 4);
        shareDialog = Robolectric.buildActivity(HMShareDialog_.class, intent).setup().get();
        // The targets sit in a grid inside the sheet's popup window, not among the activity's own
        // views.
        GridView grid = shareDialog.popupWindow.getContentView().findViewById(R.id.jkgvShare);
        // The position is passed as both position and row id; no row view is needed for the click.
        grid.performItemClick(null, target, target);
    }

    /** The "分享" entries of the user's credit history on the server. */
    private static int shareRecords() {
        try {
            ArrayList<HMSignDetailData> list = new ArrayList<>();
            // Page 1 of the score list is parsed into list, with a BooleanHolder set to true.
            ResponseParser.parsePointsDetail(send(cb -> HairApi.getScoreList(cb, 1)), list, new BooleanHolder(true));
            int n = 0;
            // Entries are matched only by their content text.
            for (HMSignDetailData d : list) if ("分享".equals(d.content)) n++;
            return n;
        } catch (Exception e) {
            // Checked exceptions are wrapped so this method can be used inside the pump condition.
            throw new RuntimeException(e);
        }
    }
}
