package com.lormetia.hairmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMHairSortData;
import com.lormetia.hairmanager.dao.HMHairDaoMaster;
import com.lormetia.hairmanager.dao.HMHairSortDataDao;
import com.lormetia.hairmanager.database.DyeColorDatabase;
import com.lormetia.stubserver.StubServer;

import java.io.File;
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

/** G9: the library's short hairs with a try-on template are downloaded into Fx_HairSort. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HMDownloadHairActivityTest {

    @After
    public void down() {
        StubServer.stop();
    }

    private static List<HMHairSortData> stored() {
        return new HMHairDaoMaster(new DyeColorDatabase(RuntimeEnvironment.getApplication(), null).getReadableDatabase())
                .newSession().getHairSortDataDao().loadAll();
    }

    private static void pumpUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsTheMarkedHairOfTheType() throws Exception {
        JKDebug.Init(0, RuntimeEnvironment.getApplication(), "com.lormetia.hairmanager.config.HMReflect");
        JKDebug.Activation();
        // DyeColorDatabase.databaseDir is fixed when the class loads (in the first test's folder): start from the
        // shipped database there, or the one an earlier test left, with the library's short hair L1 not downloaded
        if (!new java.io.File(DyeColorDatabase.databaseDir + "mydata.db").exists())
            JKFile.WriteFile(DyeColorDatabase.databaseDir + "mydata.db", JKFile.ReadAssets("Database/mydata.db"));
        new HMHairDaoMaster(new DyeColorDatabase(RuntimeEnvironment.getApplication(), null).getWritableDatabase()).newSession()
                .getHairSortDataDao().queryBuilder().where(HMHairSortDataDao.Properties.photoId.eq("L1")).buildDelete().executeDeleteWithoutDetachingEntities();
        StubServer.start();
        int before = stored().size();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HMDownloadHairActivity_.class).putExtra("Type", "短发");
        ActivityController<HMDownloadHairActivity_> screen = Robolectric.buildActivity(HMDownloadHairActivity_.class, intent).setup();
        ListView list = screen.get().findViewById(R.id.hmrlvList);
        pumpUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if ("自然短发".equals(list.getAdapter().getItem(i))) row = i;
        assertTrue(row >= 0);

        screen.get().findViewById(R.id.tvDownload).performClick();   // nothing marked yet
        assertEquals("请选择要下载的发型", ShadowToast.getTextOfLatestToast());

        list.setItemChecked(row, true);
        screen.get().findViewById(R.id.tvDownload).performClick();
        pumpUntil(() -> stored().size() > before);

        HMHairSortData hair = stored().get(stored().size() - 1);
        assertEquals("L1", hair.getPhotoid());
        assertTrue(new File(hair.getHairurl().replace("thumbxml.xml", "pro.png")).length() > 0);
        assertTrue(new File(hair.getHairurl().replace("thumbxml.xml", "hair.jpg")).length() > 0);
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        screen.pause().stop().destroy();
    }
}
