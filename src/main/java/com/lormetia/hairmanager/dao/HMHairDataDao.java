/*
 * Maps HMHairData objects to the seven-column Hair table, which has no primary key. The key type
 * is Void, so readKey, getKey and updateKeyAfterInsert all return null and none of these rows
 * carries a key for the base class. As in the other DAOs, the Properties ordinals, the createTable
 * column order, the bind indexes and the cursor positions must stay aligned.
 */
package com.lormetia.hairmanager.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lormetia.hairmanager.bean.HMHairData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * With Void as the key type, every key this DAO reports is null.
 */
public class HMHairDataDao extends AbstractDao<HMHairData, Void> {

    public static final String TABLENAME = "Hair";

    /**
     * Properties of entity HMHairData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ID is a plain INTEGER column with the primary-key flag false, and the table declares no
         * UNIQUE constraint, so two rows can share an ID.
         */
        public final static Property id = new Property(0, Integer.class, "ID", false, "ID");
        /**
         * The three Float properties are REAL columns.
         */
        public final static Property distanceToEyes = new Property(1, Float.class, "dis2eyes", false, "DIS2EYES");
        public final static Property distanceLeft = new Property(2, Float.class, "disleft", false, "DISLEFT");
        public final static Property distanceTop = new Property(3, Float.class, "distop", false, "DISTOP");
        public final static Property hair = new Property(4, String.class, "hair", false, "HAIR");
        public final static Property demo = new Property(5, String.class, "demo", false, "DEMO");
        public final static Property pkgId = new Property(6, Integer.class, "pkgid", false, "PKGID");
    }


    public HMHairDataDao(DaoConfig config, HMHairDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is declared PRIMARY KEY, so SQLite's hidden row id is not tied to ID, and this
        // class never reads the row id back.
        db.execSQL("CREATE TABLE " + constraint + "'Hair' (" + //
                "'ID' INTEGER," + // 0: id
                "'DIS2EYES' REAL," + // 1: distanceToEyes
                "'DISLEFT' REAL," + // 2: distanceLeft
                "'DISTOP' REAL," + // 3: distanceTop
                "'HAIR' TEXT," + // 4: hair
                "'DEMO' TEXT," + // 5: demo
                "'PKGID' INTEGER);"); // 6: pkgId
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HMHairData entity) {
        stmt.clearBindings();
 
        // ID is bound only when it is non-null. A null ID is stored as NULL, because nothing here
        // assigns one.
        Integer id = entity.getID();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // bindDouble widens the float, so the stored REAL carries the float's exact binary value.
        // For example, 0.1f is stored as 0.10000000149011612, and getFloat in readEntity narrows
        // it back to 0.1f.
        Float distanceToEyes = entity.getDis2eyes();
        if (distanceToEyes != null) {
            stmt.bindDouble(2, distanceToEyes);
        }
 
        Float distanceLeft = entity.getDisleft();
        if (distanceLeft != null) {
            stmt.bindDouble(3, distanceLeft);
        }
 
        Float distanceTop = entity.getDistop();
        if (distanceTop != null) {
            stmt.bindDouble(4, distanceTop);
        }
 
        String hair = entity.getHair();
        if (hair != null) {
            stmt.bindString(5, hair);
        }
 
        String demo = entity.getDemo();
        if (demo != null) {
            stmt.bindString(6, demo);
        }
 
        Integer pkgId = entity.getPkgid();
        if (pkgId != null) {
            stmt.bindLong(7, pkgId);
        }

    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null without touching the cursor, because the table has no key column to read.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public HMHairData readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order. For example, with offset 3 the ID comes
        // from column 3 and pkgid from column 9.
        HMHairData entity = new HMHairData( //
                cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // distanceToEyes
                cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // distanceLeft
                cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // distanceTop
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hair
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // demo
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // pkgId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HMHairData entity, int offset) {
        // Each column of the row replaces the matching field, and a NULL column sets its field to
        // null.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setDis2eyes(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setDisleft(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setDistop(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setHair(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDemo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPkgid(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HMHairData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HMHairData entity) {
        // Every entity reports a null key, whatever its ID field holds.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
