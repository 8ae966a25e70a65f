/*
 * Tests the social screens against the stub server. They cover a stylist's space (follow, unfollow
 * and chat, all hidden on one's own space), the follow and fans lists, following from stylist rows
 * on the main screen, and notices opening their web page. register leaves the session as the user
 * registered last, so a test that registers two users acts as the second one on the first. After
 * each test the IM account is logged out and the session cleared; the server is stopped once after
 * the class.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.loginPhone;
import static com.lormetia.hairmanager.activity.Screens.next;
import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.send;
import static com.lormetia.hairmanager.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalbeto.jpushim.JMessageManager;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** H3 a stylist's space, H4 follow and fan lists, H5 follow from a stylist row, H6 notices. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocialTest {

    @Before
    public void up() throws Exception {
        Screens.start();
    }

    @After
    public void logOut() {
        JMessageManager.getInstance().logout(null);
        // Clears the session so the next test starts with no logged-in user.
        UserSessionManager.getInstance().clearLogin();
    }

    @AfterClass
    public static void down() {
        StubServer.stop();
    }

    @Test
    public void spaceFollowsUnfollowsAndOpensChatButNotOnOnesOwn() throws Exception {
        String a = register("13800001721");
        // The session is now this second user, who views the first one's space.
        register("13800001722");
        HMUserSpaceActivity_ space = space(a);
        // The stub server's nick name carries the last four digits of the phone, here 1721.
        assertEquals("发型师1721", space.userData.nick_name);
        space.followLayout.performClick();
        pump(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消关注", space.followButton.getText().toString());
        // One follow is counted in the session at once; the second tap undoes it.
        assertEquals(1, UserSessionManager.getInstance().getFollows());
        space.followLayout.performClick();
        pump(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加关注", space.followButton.getText().toString());
        space.callLayout.performClick();
        Intent chat = shadowOf(space).getNextStartedActivity();
        assertEquals(HMChatActivity_.class.getName(), chat.getComponent().getClassName());
        // Chat opens for the space's user, titled with that user's nick name.
        assertEquals(a, chat.getStringExtra("ID"));
        assertEquals("发型师1721", chat.getStringExtra("Title"));

        HMUserSpaceActivity_ own = space(UserSessionManager.getInstance().getUid());
        assertEquals(View.GONE, own.followLayout.getVisibility());
        assertEquals(View.GONE, own.callLayout.getVisibility());
    }

    @Test
    public void followListOpensTheSpaceUnfollowsAndFansListShowsTheFan() throws Exception {
        String a = register("13800001723");
        String b = register("13800001724");
        // The session is b, and the list then shows a, so this makes b follow a.
        send(cb -> HairApi.setFollow(cb, b, a, true));
        HMFollowActivity_ follow = Robolectric.buildActivity(HMFollowActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), HMFollowActivity_.class).putExtra("Follow", 1).putExtra("Fans", 0)).setup().get();
        pump(() -> follow.items.size() == 1);
        assertEquals(a, follow.items.get(0).uid);
        ListView rows = follow.findViewById(R.id.hmrlvList);
        // A row click with no view is enough to open that row's space.
        rows.performItemClick(null, 0, 0);
        assertEquals(a, next(follow, HMUserSpaceActivity_.class).userId);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.vlFollow).performClick();
        pump(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // After unfollowing, the follows tab shows a count of 0.
        assertEquals("关注（0）", text(follow, R.id.rbFollow));

        send(cb -> HairApi.setFollow(cb, b, a, true));
        // b follows a again, then logging in as a makes a the session user.
        loginPhone("13800001723");
        HMFollowActivity_ fans = Robolectric.buildActivity(HMFollowActivity_.class).setup().get();
        fans.findViewById(R.id.rbFans).performClick();
        // The fans tab, reached by tapping it, must show b as a's only fan.
        pump(() -> fans.items.size() == 1 && fans.items.get(0).uid.equals(b));
        // the session keeps the fan count as fans, and the follow count stays
        assertEquals(1, UserSessionManager.getInstance().getFans());
        assertEquals(0, UserSessionManager.getInstance().getFollows());
    }

    @Test
    public void stylistRowOnTheMainScreenFollowsOthersOnly() throws Exception {
        String a = register("13800001725");
        String b = register("13800001726");
        HMMainActivity_ main = Robolectric.buildActivity(HMMainActivity_.class).setup().get();
        main.findViewById(R.id.jkivMode).performClick();
        // jkivMode switches the main screen to the stylist list; both new users must be in it.
        pump(() -> main.hairManList.size() >= 2);
        ListView rows = main.findViewById(R.id.hmrlvHair);
        for (int i = 0; i < main.hairManList.size(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            String uid = main.hairManList.get(i).uid;
            // The session user b gets no follow button on their own row (INVISIBLE).
            if (uid.equals(b)) assertEquals(View.INVISIBLE, row.findViewById(R.id.tvFollow).getVisibility());
            if (!uid.equals(a)) continue;
            // Only a's row is followed, so the follow list below must hold a alone.
            row.findViewById(R.id.tvFollow).performClick();
            pump(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("取消关注", ((android.widget.TextView) row.findViewById(R.id.tvFollow)).getText().toString());
        }
        HMFollowActivity_ follow = Robolectric.buildActivity(HMFollowActivity_.class).setup().get();
        pump(() -> follow.items.size() == 1 && follow.items.get(0).uid.equals(a));
    }

    @Test
    public void noticeOpensItsPage() throws Exception {
        HMHornActivity_ horn = Robolectric.buildActivity(HMHornActivity_.class).setup().get();
        // The notices come from the stub server's data; this test needs no registered user.
        pump(() -> horn.hornList.size() == 2);
        ListView rows = horn.findViewById(R.id.hmrlvList);
        // Tapping the second notice opens a web page with its own title and URL.
        rows.performItemClick(null, 1, 0);
        Intent page = shadowOf(horn).getNextStartedActivity();
        assertEquals(HMWebViewActivity_.class.getName(), page.getComponent().getClassName());
        assertEquals("小喇叭", page.getStringExtra("Title"));
        assertEquals("http://share.example/notice/1", page.getStringExtra("Url"));
    }

    /**
     * Opens the space of the given uid, waits until its user data has loaded, and checks that the
     * status switcher shows its first child.
     */
    private static HMUserSpaceActivity_ space(String uid) throws Exception {
        HMUserSpaceActivity_ space = Robolectric.buildActivity(HMUserSpaceActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), HMUserSpaceActivity_.class).putExtra("ID", uid)).setup().get();
        pump(() -> space.userData != null);
        assertTrue(space.statusSwitcher.getDisplayedChild() == 0);
        return space;
    }
}
