/*
 * Creates all tables the first time a database is opened, and passes
 * HMHairDaoMaster.SCHEMA_VERSION as the database version. The class stays abstract, so a subclass
 * must supply onUpgrade.
 */
package com.lormetia.hairmanager.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public abstract class HMHairOpenHelper extends SQLiteOpenHelper {

    public HMHairOpenHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, HMHairDaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("greenDAO", "Creating tables for schema version " + HMHairDaoMaster.SCHEMA_VERSION);
        // Passing false is enough here, because onCreate runs only for a database that has no
        // tables yet.
        HMHairDaoMaster.createAllTables(db, false);
    }
}
