/*
 * Tests the screen that lists the library's hairs of one type and downloads the marked ones. The
 * test resets the database so the two short hairs count as not downloaded, then opens the screen
 * with the type "短发". It waits for the list to fill, marks both hairs and clicks download. It then
 * compares the stored rows, the files on disk and the template's size with a shipped hair.
 * `stored` reopens the database on each call, and `pumpUntil` polls it while idling the main
 * looper, so the background download can be observed.
 */
package com.lormetia.hairmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.ListView;

import com.dalbeto.algorithm.JKFile;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMChinaHairData;
import com.lormetia.hairmanager.bean.HMHairSortData;
import com.lormetia.hairmanager.dao.HMHairDaoMaster;
import com.lormetia.hairmanager.dao.HMHairSortDataDao;
import com.lormetia.hairmanager.database.DyeColorDatabase;
import com.lormetia.stubserver.StubServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** G9: the library's short hairs with a try-on template, shown by their pictures; a marked one is downloaded into Fx_HairSort. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HMDownloadHairActivityTest {

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    public void down() {
        StubServer.stop();
    }

    /**
     * Opens a fresh readable database on each call and loads every row of the hair-sort table, so
     * rows written by the screen in the meantime are counted.
     */
    private static List<HMHairSortData> stored() {
        return new HMHairDaoMaster(new DyeColorDatabase(RuntimeEnvironment.getApplication(), null).getReadableDatabase())
                .newSession().getHairSortDataDao().loadAll();
    }

    /**
     * Idles the main looper and sleeps 10 ms per round until `done` holds or 10000 ms of wall time
     * pass, which is about 1000 rounds. On timeout it returns quietly, so the next assertion is
     * the one that fails.
     */
    private static void pumpUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsTheMarkedHairOfTheType() throws Exception {
        Screens.start();
        // DyeColorDatabase.databaseDir is fixed when the class loads (in the first test's folder): start from the
        // shipped database there, or the one an earlier test left, with the library's short hairs L1 and L4 not downloaded
        if (!new java.io.File(DyeColorDatabase.databaseDir + "mydata.db").exists())
            JKFile.WriteFile(DyeColorDatabase.databaseDir + "mydata.db", JKFile.ReadAssets("Database/mydata.db"));
        // The delete runs on every start, so the test can repeat even when an earlier run left L1
        // and L4 stored.
        new HMHairDaoMaster(new DyeColorDatabase(RuntimeEnvironment.getApplication(), null).getWritableDatabase()).newSession()
                .getHairSortDataDao().queryBuilder().where(HMHairSortDataDao.Properties.photoId.in("L1", "L4")).buildDelete().executeDeleteWithoutDetachingEntities();
        // The row count before the download; the two new rows are expected right after it.
        int before = stored().size();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HMDownloadHairActivity_.class).putExtra("Type", "短发");
        // `setup` drives the screen through create, start and resume.
        ActivityController<HMDownloadHairActivity_> screen = Robolectric.buildActivity(HMDownloadHairActivity_.class, intent).setup();
        ListView list = screen.get().findViewById(R.id.hmrlvList);
        // The screen's own list is read directly; it fills later, so the test waits for it below.
        ArrayList<HMChinaHairData> hairs = screen.get().hairs;
        pumpUntil(() -> hairs.size() == 2);   // L1 and L4, three pictures a row
        // The order of L1 and L4 is not fixed, so the slot picks L1's picture and cell. If the
        // first hair is L4, slot is 1 and the second picture is checked.
        int slot = hairs.get(0).PhotoID.equals("L1") ? 0 : 1;
        int[] pictures = {R.id.jkivImage1, R.id.jkivImage2}, cells = {R.id.vrLayout1, R.id.vrLayout2};
        Screens.seenInCell(list, pictures[slot], cells[slot]);

        // With nothing marked, the click only shows the toast below.
        screen.get().findViewById(R.id.tvDownload).performClick();   // nothing marked yet
        assertEquals("请选择要下载的发型", ShadowToast.getTextOfLatestToast());

        // Clicking each picture marks that hair for download.
        list.findViewById(pictures[0]).performClick();
        list.findViewById(pictures[1]).performClick();
        screen.get().findViewById(R.id.tvDownload).performClick();
        // Waits until both downloads have been written as rows.
        pumpUntil(() -> stored().size() == before + 2);

        // each with its picture and its template, placed on a face as the shipped hairs are: the same sizes and picture size
        HMHairSortData shipped = stored().get(0);
        // The template path comes from the first stored row, a shipped hair, by swapping
        // "thumbxml.xml" for "pro.png". Shipped files are read from the assets.
        Bitmap template = BitmapFactory.decodeStream(screen.get().getAssets().open(shipped.getHairurl().replace("thumbxml.xml", "pro.png")));
        // The new rows are taken as the two after the earlier count.
        for (HMHairSortData hair : stored().subList(before, before + 2)) {
            assertTrue(hair.getPhotoid().equals("L1") || hair.getPhotoid().equals("L4"));
            assertEquals(List.of(shipped.getWsize(), shipped.getHsize(), shipped.getBsize()), List.of(hair.getWsize(), hair.getHsize(), hair.getBsize()));
            // A downloaded template lives on disk, so it is read with `decodeFile` rather than
            // from the assets.
            Bitmap own = BitmapFactory.decodeFile(hair.getHairurl().replace("thumbxml.xml", "pro.png"));
            assertEquals(template.getWidth() + "x" + template.getHeight(), own.getWidth() + "x" + own.getHeight());
            // `File.length` is 0 for a missing file as well as an empty one, so this checks that
            // the picture was written.
            assertTrue(new File(hair.getHairurl().replace("thumbxml.xml", "hair.jpg")).length() > 0);
        }
        // The screen reports success to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        screen.pause().stop().destroy();
    }
}
