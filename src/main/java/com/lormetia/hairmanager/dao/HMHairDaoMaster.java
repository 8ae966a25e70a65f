/*
 * Creates the schema and the per-class DAO configurations for schema version 2 and hands them to
 * new sessions. createAllTables creates the four tables, and the constructor registers the same
 * four DAO classes in daoConfigMap. Each session then builds its DAOs on copies of those
 * configurations.
 */
package com.lormetia.hairmanager.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class HMHairDaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        HMHairDataDao.createTable(db, ifNotExists);
        HMHairPackageDataDao.createTable(db, ifNotExists);
        HMHairSortDataDao.createTable(db, ifNotExists);
        HMHairColorDataDao.createTable(db, ifNotExists);
    }

    public HMHairDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(HMHairDataDao.class);
        registerDaoClass(HMHairPackageDataDao.class);
        registerDaoClass(HMHairSortDataDao.class);
        registerDaoClass(HMHairColorDataDao.class);
    }
    
    public HMHairDaoSession newSession() {
        // This overload uses session-wide identity scope. The other overload lets the caller pick
        // the scope type.
        return new HMHairDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public HMHairDaoSession newSession(IdentityScopeType type) {
        return new HMHairDaoSession(db, type, daoConfigMap);
    }
    
}
