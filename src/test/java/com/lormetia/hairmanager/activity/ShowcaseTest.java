/*
 * Tests the works screens against the stub server. A stylist's works and the user's shared works
 * open the work detail, and the filter screen narrows the shared works. A feed item opens the
 * pager, and a starred work lists its fan among those who can do it. Shared works load a second
 * page. Each test calls Screens.start itself, registers a new user and adds works through
 * WorksTest.work.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.next;
import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.send;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** F6 my shared works, F7 a stylist's works, F16 who can do it, F17 the works feed and its pager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShowcaseTest {

    @Test
    public void stylistWorksAndSharedWorksOpenTheWorkDetail() throws Exception {
        Screens.start();
        String uid = register("13800001231");
        // Only this second work carries the tag the long-hair filter picks, so filtering leaves
        // one.
        WorksTest.work("波波头", "女|短发");
        WorksTest.work("大波浪", "女|长发");

        // a stylist's works (from the stylists of the feed)
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HMWorksActivity_.class).putExtra("UID", uid);
        HMWorksActivity_ works = Robolectric.buildActivity(HMWorksActivity_.class, open).setup().get();
        pump(() -> works.hairList.size() == 2);
        works.onItemClick(1);
        // Tapping row 1 must open the detail for that same work's PhotoID.
        assertEquals(works.hairList.get(1).PhotoID, next(works, HMHairDetailActivity_.class).photoId);

        // my shared works (the home banner), narrowed by a category of the filter screen
        HMPreviewWorkActivity_ shared = Robolectric.buildActivity(HMPreviewWorkActivity_.class).setup().get();
        pump(() -> shared.hairList.size() == 2);
        shared.findViewById(R.id.jkivFifter).performClick();
        // Peeked before next consumes it, so the same intent can be answered later with the
        // filter's result.
        Intent filter = shadowOf(shared).peekNextStartedActivity();
        HMHairFifterActivity_ fifter = next(shared, HMHairFifterActivity_.class);
        fifter.findViewById(R.id.jkivLongHair).performClick();
        // Delivers the filter screen's result to the shared-works screen, as returning from it
        // would.
        shadowOf(shared).receiveResult(filter, shadowOf(fifter).getResultCode(), shadowOf(fifter).getResultIntent());
        pump(() -> shared.hairList.size() == 1);
        ListView list = shared.findViewById(R.id.hmrlvList);
        // Tapping the first image in the first row opens the detail, titled with the remaining
        // work's name.
        list.getAdapter().getView(0, null, list).findViewById(R.id.jkivImage1).performClick();
        assertEquals("大波浪", next(shared, HMHairDetailActivity_.class).getIntent().getStringExtra("Title"));
    }

    @Test
    public void feedWorkOpensThePagerAndFavouritesListWhoCanDoIt() throws Exception {
        Screens.start();
        String uid = register("13800001232");
        WorksTest.work("短碎发", "男|短发");
        // Stars work L3 for the session user, so that user is expected among those who can do it.
        assertEquals("", ResponseParser.parseFavoriteWorkResult(send(cb -> HairApi.setPhotoStar(cb, "L3", true))));

        HMMainActivity_ main = Robolectric.buildActivity(HMMainActivity_.class).setup().get();
        pump(() -> !main.hairList.isEmpty());
        main.onStaggeredItemClick(0);
        HMShowHairDeteailActivity_ pager = next(main, HMShowHairDeteailActivity_.class);
        // The pager gets one page for each work loaded in the feed.
        assertEquals(main.hairList.size(), pager.viewPager.getAdapter().getCount());

        Intent open = new Intent(RuntimeEnvironment.getApplication(), HMHairCandoActivity_.class).putExtra("PhotoID", "L3");
        HMHairCandoActivity_ cando = Robolectric.buildActivity(HMHairCandoActivity_.class, open).setup().get();
        // Waits until the list includes the registered user.
        pump(() -> cando.items.stream().anyMatch(c -> c.uid.equals(uid)));
    }

    @Test
    public void sharedWorksLoadTheirNextPage() throws Exception {
        Screens.start();
        register("13800001233");
        // Eleven works are one more than a first page of ten, so loadNextPage must bring exactly
        // the eleventh.
        for (int i = 1; i <= 11; i++)
            WorksTest.work("作品" + i, "女");
        HMPreviewWorkActivity_ shared = Robolectric.buildActivity(HMPreviewWorkActivity_.class).setup().get();
        pump(() -> shared.hairList.size() == 10);
        shared.loadNextPage();
        pump(() -> shared.hairList.size() == 11);
        // Distinct ids show the second page did not repeat a work from the first.
        assertEquals(11, shared.hairList.stream().map(h -> h.PhotoID).distinct().count());
    }
}
