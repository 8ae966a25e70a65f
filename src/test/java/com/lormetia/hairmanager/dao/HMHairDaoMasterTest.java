package com.lormetia.hairmanager.dao;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.lormetia.hairmanager.bean.HMHairSortData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The stored hairstyles (G10, N21): the session the callers open hands out the sort dao, whose rows
 * come back from a new session and can be deleted by the key written back on insert.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HMHairDaoMasterTest {

    @Test
    public void sortDaoStoresLoadsAndDeletes() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        HMHairDaoMaster.createAllTables(db, false);

        HMHairSortData sort = new HMHairSortData("p1");
        sort.setHairurl("imgs/hair/a/thumbxml.xml");
        sort.setKeyword("卷发,大卷");
        sort.setSid(7);
        new HMHairDaoMaster(db).newSession().getHairSortDataDao().insert(sort);

        HMHairDaoSession session = new HMHairDaoMaster(db).newSession();
        List<HMHairSortData> stored = session.getHairSortDataDao().loadAll();
        assertEquals(1, stored.size());
        assertEquals("p1", stored.get(0).getPhotoid());
        assertEquals("imgs/hair/a/thumbxml.xml", stored.get(0).getHairurl());
        assertEquals("卷发,大卷", stored.get(0).getKeyword());
        assertEquals(Integer.valueOf(7), stored.get(0).getSid());

        session.getHairSortDataDao().delete(stored.get(0));
        assertEquals(0, new HMHairDaoMaster(db).newSession().getHairSortDataDao().loadAll().size());
    }
}
