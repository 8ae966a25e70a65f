/*
 * Maps HMHairPackageData objects to the HairPkgDowned table, whose three columns ID, THUMB and
 * DESC include no primary key. The key type is Void, so readKey, getKey and updateKeyAfterInsert
 * all return null. The Properties ordinals, the createTable column order, the bind indexes and the
 * cursor positions share one sequence.
 */
package com.lormetia.hairmanager.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lormetia.hairmanager.bean.HMHairPackageData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class HMHairPackageDataDao extends AbstractDao<HMHairPackageData, Void> {

    public static final String TABLENAME = "HairPkgDowned";

    /**
     * Properties of entity HMHairPackageData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ID is an ordinary INTEGER column without the primary-key flag, and the table declares no
         * UNIQUE constraint, so duplicate IDs are allowed.
         */
        public final static Property id = new Property(0, Integer.class, "ID", false, "ID");
        public final static Property thumb = new Property(1, String.class, "thumb", false, "THUMB");
        public final static Property desc = new Property(2, String.class, "desc", false, "DESC");
    }


    public HMHairPackageDataDao(DaoConfig config, HMHairDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DESC is an SQL keyword. Quoting it lets SQLite accept it as a column name.
        db.execSQL("CREATE TABLE " + constraint + "'HairPkgDowned' (" + //
                "'ID' INTEGER," + // 0: id
                "'THUMB' TEXT," + // 1: thumb
                "'DESC' TEXT);"); // 2: desc
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HMHairPackageData entity) {
        // Clears values left from a previous use of the statement, so a null thumb or desc is
        // written as NULL.
        stmt.clearBindings();
 
        // A null ID is left unbound and stored as NULL, since nothing assigns one.
        Integer id = entity.getID();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(2, thumb);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }

    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read and the key is null.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public HMHairPackageData readEntity(Cursor cursor, int offset) {
        // With offset 0, the columns are read from positions 0, 1 and 2, in the ID, thumb, desc
        // order that the constructor expects.
        HMHairPackageData entity = new HMHairPackageData( //
                cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // thumb
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // desc
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HMHairPackageData entity, int offset) {
        // Replaces all three fields, and any NULL column sets its field to null.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setThumb(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HMHairPackageData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HMHairPackageData entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
