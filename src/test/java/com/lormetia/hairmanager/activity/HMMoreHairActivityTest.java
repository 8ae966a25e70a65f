/*
 * Tests the screen that lists hair packages from the stub server and downloads one into the local
 * database. Each test first writes the shipped database, which already holds one package. It then
 * opens the screen and waits, through `pumpUntil`, for the server's packages to arrive. After that
 * it clicks a row's download button and checks the counts of hairs, stored packages and offered
 * packages. The second test rewrites the server's data with an extra package that has no hairs. It
 * checks that the download dialog closes and nothing changes.
 */
package com.lormetia.hairmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.dao.HMHairDaoMaster;
import com.lormetia.hairmanager.dao.HMHairDaoSession;
import com.lormetia.hairmanager.database.DyeColorDatabase;
import com.lormetia.stubserver.StubServer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** G5: a server hair package is downloaded into the local database; a held package is not offered again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HMMoreHairActivityTest {

    /**
     * Stops the server and clears the data property after each test, so a later test starts from
     * the default server data.
     */
    @After
    public void down() {
        StubServer.stop();
        System.clearProperty("stubserver.data");
    }

    /**
     * A new database connection on each call, so writes made by the screen's background work are
     * seen.
     */
    private static HMHairDaoSession session() {
        return new HMHairDaoMaster(new DyeColorDatabase(RuntimeEnvironment.getApplication(), null).getReadableDatabase()).newSession();
    }

    /**
     * Polls `done` every 10 ms and idles the main looper between checks, for at most 10000 ms of
     * wall time. On timeout it returns, and the assertion that follows fails.
     */
    private static void pumpUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsAPackageAndStopsOfferingIt() throws Exception {
        // `Init` comes before `Activation`, and both come before the screen opens.
        JKDebug.Init(0, RuntimeEnvironment.getApplication(), "com.lormetia.hairmanager.config.HMReflect");
        JKDebug.Activation();
        // DyeColorDatabase.databaseDir is fixed when the class loads (in the first test's folder): start from the shipped database there
        JKFile.WriteFile(DyeColorDatabase.databaseDir + "mydata.db", JKFile.ReadAssets("Database/mydata.db"));
        // The server is started after the database reset and before the screen opens, so the
        // package list can be fetched as soon as the screen starts.
        StubServer.start();
        // the app does not set up Universal Image Loader anywhere yet (JKImageView needs it)
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        // The hair count before the download, used as the baseline.
        long hairs = session().getHairDataDao().count();

        ActivityController<HMMoreHairActivity_> screen = Robolectric.buildActivity(HMMoreHairActivity_.class).setup();
        HMMoreHairActivity_ more = screen.get();
        // The package list fills in the background, so the test waits until it is non-empty.
        pumpUntil(() -> more.networkPackages.size() > 0);
        assertEquals(2, more.networkPackages.size());   // the built-in package 0 is held already

        more.findViewById(R.id.rbDown).performClick();   // the server's packages
        ListView list = more.findViewById(R.id.hmnlvList);
        // The adapter builds the second row afresh, and its download button is clicked directly.
        list.getAdapter().getView(1, null, list).findViewById(R.id.jkivDown).performClick();
        // The stored package count goes from 1 (the shipped one) to 2 once the download has been
        // written.
        pumpUntil(() -> session().getHairPackageDataDao().count() == 2);

        // The downloaded package adds exactly two hairs to the hair table.
        assertEquals(hairs + 2, session().getHairDataDao().count());
        // The package now held is no longer offered, so the list drops from 2 to 1.
        assertEquals(1, more.networkPackages.size());
        screen.pause().stop().destroy();
    }

    @Test
    public void aPackageWithoutHairsClosesItsDialogAndAddsNothing() throws Exception {
        // the server offers a third package, one that holds no hairs
        File data = Files.createTempDirectory("stubdata").toFile();
        // Reads the stub server's own data file, found under the "basedir" property or else the
        // working folder.
        JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(System.getProperty("basedir", "."), "stubs/server-data/data.json").toPath()), StandardCharsets.UTF_8));
        // Package 3 has an empty "hairs" array.
        json.getJSONArray("packages").put(new JSONObject().put("ID", 3).put("UpdateName", "空发型包").put("UpdateContent", "")
                .put("UpdateThumb", "http://images.hairsalon.example/package/p1.png").put("UpdateTime", "2017-05-01").put("hairs", new JSONArray()));
        // The changed file goes into a temporary folder, so the data file in the stubs folder
        // stays untouched.
        Files.write(new File(data, "data.json").toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        // The server is stopped before the property is set, so no running instance keeps serving
        // the old data.
        StubServer.stop();
        System.setProperty("stubserver.data", data.getPath());
        Screens.start();
        // Restarts from the shipped database, so the baseline count below does not depend on the
        // first test.
        JKFile.WriteFile(DyeColorDatabase.databaseDir + "mydata.db", JKFile.ReadAssets("Database/mydata.db"));
        long hairs = session().getHairDataDao().count();

        ActivityController<HMMoreHairActivity_> screen = Robolectric.buildActivity(HMMoreHairActivity_.class).setup();
        HMMoreHairActivity_ more = screen.get();
        // Three offered: the two server packages not held, plus the empty one.
        pumpUntil(() -> more.networkPackages.size() == 3);
        more.findViewById(R.id.rbDown).performClick();
        ListView list = more.findViewById(R.id.hmnlvList);
        // The third row is the empty package.
        list.getAdapter().getView(2, null, list).findViewById(R.id.jkivDown).performClick();
        // Taken right after the click, so it is the dialog that the download opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Waits for the dialog to close; if it stays open, the assertion below fails.
        pumpUntil(() -> !progress.isShowing());

        assertFalse(progress.isShowing());
        // An empty package adds no hairs.
        assertEquals(hairs, session().getHairDataDao().count());
        // Nothing was stored, so all three packages are still offered.
        assertEquals(3, more.networkPackages.size());
        screen.pause().stop().destroy();
    }
}
