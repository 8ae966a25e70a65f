/*
 * Checks the database that VersionUpgrader copies on first launch. The file is opened read-only
 * from the public path and read through a fresh HMHairDaoSession. Every style keyword must tag at
 * least two sorts, and the colour and package tables must hold fixed counts. Each stored hair path
 * is then fed to HairRenderer so that the last one can become a bitmap, which needs the native
 * graphics mode set on the class.
 */
package com.lormetia.hairmanager.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.bean.HMHairData;
import com.lormetia.hairmanager.bean.HMHairSortData;
import com.lormetia.hairmanager.config.VersionUpgrader;
import com.lormetia.hairmanager.dao.HMHairDaoMaster;
import com.lormetia.hairmanager.dao.HMHairDaoSession;
import com.lormetia.hairmanager.manager.HairRenderer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DyeColorDatabaseTest {

    @Test
    public void aFirstLaunchCopiesTheShippedHairsThatTheDaosRead() {
        JKDebug.Init(0, RuntimeEnvironment.getApplication(), "com.lormetia.hairmanager.config.HMReflect");
        VersionUpgrader.upgrade();   // first launch: copies assets/Database/mydata.db

        // The copy is read straight from the file the upgrade wrote, so the test sees exactly what
        // the daos would read on a device.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(JKFile.GetPublicPath() + "/APK/Database/mydata.db", null, SQLiteDatabase.OPEN_READONLY);
        HMHairDaoSession session = new HMHairDaoMaster(db).newSession();
        List<HMHairSortData> sorts = session.getHairSortDataDao().loadAll();
        // Matching is by substring, so a short kind such as 卷 also counts keywords like 卷发 inside
        // a comma-joined keyword string.
        for (String kind : new String[] {"短发", "中发", "长发", "直发", "卷", "可爱", "浪漫", "时尚"}) {
            int n = 0;
            for (HMHairSortData sort : sorts)
                if (sort.getKeyword().contains(kind)) n++;
            // The kind is passed as the failure message, so a failing run names the keyword with
            // too few sorts.
            assertTrue(kind, n >= 2);
        }
        assertEquals(203, session.getHairColorDataDao().count());
        assertEquals(1, session.getHairPackageDataDao().count());

        List<HMHairData> hairs = session.getHairDataDao().loadAll();
        // Cleared first so that the index passed to getBitmap counts only the paths added in this
        // loop.
        HairRenderer.clearCache();
        for (HMHairData hair : hairs)
            HairRenderer.addPath(hair.getHair());
        assertNotNull(HairRenderer.getBitmap(hairs.size() - 1));
        // The database was opened directly rather than through a helper, so it is closed here by
        // hand.
        db.close();
    }
}
