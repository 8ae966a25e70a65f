/*
 * Covers the hair library screen, its filter screen, the entry detail that leads to a work's
 * detail, and the deletion of favourites from both the library's favourites tab and the collection
 * screen. Favourites are set up by calling the server API directly. Each deletion done on screen
 * is checked against the server's collection list (list kind 2). Child screens are driven through
 * Robolectric: the started intent is taken from the parent, the child is built with next, and its
 * result is handed back with receiveResult.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.next;
import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.seenInCell;
import static com.lormetia.hairmanager.activity.Screens.send;
import static com.lormetia.hairmanager.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.StartApp;
import com.lormetia.hairmanager.bean.HMChinaHairData;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** F8 hair library, F9 its entry detail, F10 my collection, F11 the hair filter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HairLibraryTest {

    @Test
    public void libraryIsFilteredAndAnEntryOpensItsDetail() throws Exception {
        Screens.start();
        // Logged out on purpose, so that the favourites tab below refuses with its login toast.
        UserSessionManager.getInstance().clearLogin();
        ActivityController<HMHairLibarayActivity_> screen = Robolectric.buildActivity(HMHairLibarayActivity_.class).setup();
        HMHairLibarayActivity_ library = screen.get();
        // Waits until the first page holds at least four entries.
        pump(() -> library.chinaHairs.size() >= 4);
        ListView list = library.findViewById(R.id.hmrlvList);
        // The list must take at least half of its parent's height. For example, a parent of 800 px
        // needs a list of 400 px or more, so a collapsed list fails here.
        assertTrue(list.getHeight() * 2 >= ((View) list.getParent()).getHeight());

        // favourites need a user
        library.findViewById(R.id.rbLike).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // a category chosen on the filter screen narrows the list
        library.findViewById(R.id.tvFilter).performClick();
        // The intent is peeked, not taken, before next builds the filter screen, so it can be
        // given back as the request in receiveResult.
        Intent filter = shadowOf(library).peekNextStartedActivity();
        HMHairFifterActivity_ fifter = next(library, HMHairFifterActivity_.class);
        fifter.findViewById(R.id.jkivShortHair).performClick();
        // Hands the filter screen's result code and data back to the library, as if the filter
        // screen had closed.
        shadowOf(library).receiveResult(filter, shadowOf(fifter).getResultCode(), shadowOf(fifter).getResultIntent());
        // Every shown entry must carry the short-hair tag in its Keyword.
        pump(() -> library.chinaHairs.stream().allMatch(h -> h.Keyword.contains("短发")));
        // typed text finds an entry by part of its name; two chosen tags (短发, 直发) are both required
        WorksTest.filter(screen, R.id.tvFilter, f -> type(f, R.id.jketSearch, "波波"), R.id.tvSearchMore);
        // Part of a name is enough: L4 must be found, and no entry lacking that text in its
        // PhotoName may stay.
        pump(() -> library.chinaHairs.stream().anyMatch(h -> h.PhotoID.equals("L4"))
                && library.chinaHairs.stream().allMatch(h -> h.PhotoName.contains("波波")));
        // As used here, WorksTest.filter opens the filter screen with tvFilter, sets it up with
        // the lambda, and submits with the last id. The third button of rgHairMode and the fourth
        // of rgJuanLevel pick the two tags checked below.
        WorksTest.filter(screen, R.id.tvFilter, f -> {
            ((RadioGroup) f.findViewById(R.id.rgHairMode)).getChildAt(2).performClick();
            ((RadioGroup) f.findViewById(R.id.rgJuanLevel)).getChildAt(3).performClick();
        }, R.id.tvSearch);
        // Both tags must hold for each entry, and L1 must be among those left.
        pump(() -> library.chinaHairs.stream().anyMatch(h -> h.PhotoID.equals("L1"))
                && library.chinaHairs.stream().allMatch(h -> h.Keyword.contains("短发") && h.Keyword.contains("直发")));

        // an entry opens its library detail, and that the work's detail
        list.getAdapter().getView(0, null, list).findViewById(R.id.jkivImage1).performClick();
        // Tapping the first image of row 0 opens the library detail of the first entry in
        // chinaHairs.
        HMHairLibarayDetailActivity_ entry = next(library, HMHairLibarayDetailActivity_.class);
        // Waits until the entry's status switcher shows its first child before the link to the
        // work detail is tapped.
        pump(() -> entry.statusSwitcher.getDisplayedChild() == 0);
        entry.findViewById(R.id.vlHairdetail).performClick();
        HMHairDetailActivity_ detail = next(entry, HMHairDetailActivity_.class);
        // The work detail is opened for the very photo the tapped entry holds.
        assertEquals(library.chinaHairs.get(0).PhotoID, detail.photoId);
    }

    /**
     * Native graphics mode lets the favourites list be drawn for real, which the pull refresh at
     * the end relies on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void favouriteIsDeletedFromTheLibrarysFavouritesTab() throws Exception {
        StartApp.drawnAsOnADevice();   // a pull's spinner ends as on a device
        Screens.start();
        register("13800001222");
        // Two favourites are set straight through the API, so the tab has exactly two entries to
        // show.
        for (String id : new String[]{"L1", "L2"})
            assertEquals("", ResponseParser.parseFavoriteWorkResult(send(cb -> HairApi.setPhotoStar(cb, id, true))));
        HMHairLibarayActivity_ library = Robolectric.buildActivity(HMHairLibarayActivity_.class).setup().get();
        // rbLike switches the library to its favourites tab, which fills chinaHairs and shows them
        // in the second list, hmrlvList2.
        library.findViewById(R.id.rbLike).performClick();
        pump(() -> library.chinaHairs.size() == 2);
        ListView list = library.findViewById(R.id.hmrlvList2);
        seenInCell(list, R.id.jkivImage2, R.id.vrLayout2);

        // edit mode shows each favourite's delete button, which un-stars it
        library.findViewById(R.id.jkivDelete1).performClick();
        seenInCell(list, R.id.jkivDelete2, R.id.vrLayout2);
        View row = list.getAdapter().getView(0, null, list);
        // In edit mode, row 0 holds both favourites and shows the delete button of its second cell
        // as well.
        assertEquals(View.VISIBLE, row.findViewById(R.id.jkivDelete2).getVisibility());
        // Deleting asks first; the un-star happens on the dialog's positive button.
        row.findViewById(R.id.jkivDelete1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The two favourites shared row 0. Once one is gone, the one left fills the first cell and
        // the second cell's image is hidden as INVISIBLE.
        pump(() -> list.getAdapter().getView(0, null, list).findViewById(R.id.jkivImage2).getVisibility() == View.INVISIBLE);
        ArrayList<HMChinaHairData> stars = new ArrayList<>();
        assertEquals("", ResponseParser.parseChinaHairs(send(cb -> HairApi.getPhotoCnList(cb, 2, 1, "", "", false)), stars));
        // The server keeps one favourite of the two.
        assertEquals(1, stars.size());

        // a favourite starred meanwhile shows after a pull on the favourites list
        assertEquals("", ResponseParser.parseFavoriteWorkResult(send(cb -> HairApi.setPhotoStar(cb, "L3", true))));
        // L3 was starred outside the screen, so a pull refresh is what brings it in. Idling the
        // main looper for a second lets work posted for later run.
        StartApp.pull(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pump(() -> library.chinaHairs.stream().anyMatch(h -> h.PhotoID.equals("L3")));
    }

    @Test
    public void collectionEntryIsDeleted() throws Exception {
        Screens.start();
        register("13800001221");
        for (String id : new String[]{"L1", "L2"})
            assertEquals("", ResponseParser.parseFavoriteWorkResult(send(cb -> HairApi.setPhotoStar(cb, id, true))));
        HMMyCollectActivity_ collection = Robolectric.buildActivity(HMMyCollectActivity_.class).setup().get();
        // Waits for both favourites set above to load.
        pump(() -> collection.items.size() == 2);
        // the cells show the picture by its full address
        assertTrue(collection.items.stream().anyMatch(h -> h.PhotoThumb.equals("http://pic.hairapp.example/library/l1_x.png")));

        ListView list = collection.findViewById(R.id.hmrlvList);
        // The same height rule as for the library list: at least half of the parent.
        assertTrue(list.getHeight() * 2 >= ((View) list.getParent()).getHeight());
        seenInCell(list, R.id.jkivImage2, R.id.vrLayout2);
        // jkivDelete on the screen itself turns on delete mode, after which the cells show their
        // own delete buttons.
        collection.findViewById(R.id.jkivDelete).performClick();
        seenInCell(list, R.id.jkivDelete1, R.id.vrLayout1);
        // Deletes the first cell of row 0, then confirms with the dialog's positive button.
        list.getAdapter().getView(0, null, list).findViewById(R.id.jkivDelete1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pump(() -> collection.items.size() == 1);

        ArrayList<HMChinaHairData> stars = new ArrayList<>();
        assertEquals("", ResponseParser.parseChinaHairs(send(cb -> HairApi.getPhotoCnList(cb, 2, 1, "", "", false)), stars));
        assertEquals(1, stars.size());
        // The item left on screen and the one left on the server are the same photo.
        assertEquals(collection.items.get(0).PhotoID, stars.get(0).PhotoID);
    }
}
