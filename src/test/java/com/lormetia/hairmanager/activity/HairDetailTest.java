/*
 * Drives the work detail screen end to end. It registers a user, takes the first photo of the
 * server's library list, and opens the detail activity for that photo id. Actions are then made by
 * clicks on the screen. Their effects are checked on the screen's fields and, for the favourite,
 * by asking the server for the user's collection list. The steps run in order, because the
 * favourite, the single allowed praise and the picture viewer all act on the same loaded detail.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMChinaHairData;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The work detail screen against the stub server: comment on a library photo, favourite it, find it in my collection, praise it, view its picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HairDetailTest {

    @Test
    public void commentThenDetailAndFavouriteThenCollection() throws Exception {
        Screens.start();
        Screens.register("13800000121");
        ArrayList<HMChinaHairData> library = new ArrayList<>();
        // List kind 0 is read as the whole library. Its first entry supplies the photo the detail
        // screen is opened for, so the list must not be empty.
        assertEquals("", ResponseParser.parseChinaHairs(send(cb -> HairApi.getPhotoCnList(cb, 0, 1, "", "", false)), library));
        assertFalse(library.isEmpty());
        String id = library.get(0).PhotoID;

        // on the work's detail screen: an empty comment is refused, a real one shows among its comments
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HMHairDetailActivity_.class).putExtra("PhotoID", id).putExtra("Title", "t");
        HMHairDetailActivity screen = Robolectric.buildActivity(HMHairDetailActivity_.class, intent).setup().get();
        // The detail loads in the background and the clicks below need it, so the test waits until
        // screen.detail is set.
        Screens.pump(() -> screen.detail != null);
        assertEquals(id, screen.detail.PhotoID);
        screen.findViewById(R.id.jkivCommentOK).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        Screens.type(screen, R.id.etComment, "很好看");
        screen.findViewById(R.id.jkivCommentOK).performClick();
        Screens.pump(() -> {
            // A newly posted comment is expected as the last row of itemLayout, so only that row's
            // content is compared.
            View row = screen.itemLayout.getChildAt(screen.itemLayout.getChildCount() - 1);
            TextView content = row.findViewById(R.id.tvContent);
            return content != null && content.getText().toString().equals("很好看");
        });

        // favourite it there: it is then in my collection
        screen.collectLayout.performClick();
        // is_stars turning to 1 shows the favourite has taken effect before the collection is
        // asked for.
        Screens.pump(() -> screen.detail.is_stars == 1);
        ArrayList<HMChinaHairData> mine = new ArrayList<>();
        // List kind 2 is the one the test reads as the user's collection.
        assertEquals("", ResponseParser.parseChinaHairs(send(cb -> HairApi.getPhotoCnList(cb, 2, 1, "", "", false)), mine));
        assertTrue(mine.stream().anyMatch(p -> p.PhotoID.equals(id)));

        // praise counts once: a second one is refused
        screen.praiseLayout.performClick();
        // One praise must bring Digg to exactly 1.
        Screens.pump(() -> screen.detail.Digg == 1);
        screen.praiseLayout.performClick();
        Screens.pump(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused second praise, the count on screen stays at 1.
        assertEquals("1", ((TextView) screen.findViewById(R.id.tvZan)).getText().toString());

        // its picture opens in the viewer
        screen.findViewById(R.id.jkivImage).performClick();
        HMHairDetailPreviewActivity_ viewer = Screens.next(screen, HMHairDetailPreviewActivity_.class);
        // The viewer starts at the first image: with three images in screen.images it reads 1/3.
        assertEquals("1/" + screen.images.size(), ((TextView) viewer.findViewById(R.id.tvProgess)).getText().toString());
    }
}
