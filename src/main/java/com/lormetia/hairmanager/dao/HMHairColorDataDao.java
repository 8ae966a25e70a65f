/*
 * Maps HMHairColorData objects to and from the Fx_DyeColorNew table, which has 21 columns and an
 * INTEGER PRIMARY KEY called ID. Four places follow one shared column sequence: the Properties
 * ordinals, the column order in createTable, the 1-based bind indexes in bindValues, and the
 * cursor positions in both readEntity methods. A column added or moved must therefore be changed
 * in all four together. The greenDAO base class calls bindValues when it writes a row, readKey and
 * readEntity when it turns cursor rows into objects, and updateKeyAfterInsert with the row id an
 * insert returns.
 */
package com.lormetia.hairmanager.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lormetia.hairmanager.bean.HMHairColorData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The Long key type matches the ID column, so ID is the key the base class gets for each entity
 * through readKey and getKey.
 */
public class HMHairColorDataDao extends AbstractDao<HMHairColorData, Long> {

    /**
     * createTable writes the table name as its own literal instead of using this constant, so the
     * two must be kept equal by hand.
     */
    public static final String TABLENAME = "Fx_DyeColorNew";

    /**
     * Properties of entity HMHairColorData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Only this property sets the flag, matching the PRIMARY KEY clause on ID. Ordinal n is
         * read from cursor position offset + n and bound at statement index n + 1.
         */
        public final static Property id = new Property(0, Long.class, "ID", true, "ID");
        public final static Property url = new Property(1, String.class, "Url", false, "URL");
        public final static Property colorName = new Property(2, String.class, "Colorname", false, "COLORNAME");
        /**
         * The six Double properties H, S, B, H1, S1 and B1 are REAL columns, read with getDouble
         * and bound with bindDouble, so their values round-trip without conversion.
         */
        public final static Property hue = new Property(3, Double.class, "H", false, "H");
        public final static Property saturation = new Property(4, Double.class, "S", false, "S");
        public final static Property brightness = new Property(5, Double.class, "B", false, "B");
        public final static Property hue1 = new Property(6, Double.class, "H1", false, "H1");
        public final static Property saturation1 = new Property(7, Double.class, "S1", false, "S1");
        public final static Property brightness1 = new Property(8, Double.class, "B1", false, "B1");
        /**
         * The column name is used as it stands, ISUSERED. It is an INTEGER column carried in Java
         * as an Integer.
         */
        public final static Property isUsed = new Property(9, Integer.class, "Isusered", false, "ISUSERED");
        public final static Property updateTime = new Property(10, String.class, "Updatetime", false, "UPDATETIME");
        public final static Property seasonClass = new Property(11, String.class, "Seasonclass", false, "SEASONCLASS");
        public final static Property brandClass = new Property(12, String.class, "Brandclass", false, "BRANDCLASS");
        public final static Property remark = new Property(13, String.class, "Remark", false, "REMARK");
        public final static Property colorTitle = new Property(14, String.class, "Colortitle", false, "COLORTITLE");
        public final static Property sid = new Property(15, Integer.class, "sid", false, "SID");
        public final static Property sUid = new Property(16, Integer.class, "s_uid", false, "S_UID");
        public final static Property brand = new Property(17, String.class, "brand", false, "BRAND");
        public final static Property formula = new Property(18, String.class, "formula", false, "FORMULA");
        public final static Property radius = new Property(19, String.class, "radius", false, "RADIUS");
        /**
         * The H2O2 column is TEXT, so this value is carried as a String and never as a number.
         */
        public final static Property hydrogenPeroxide = new Property(20, String.class, "h2o2", false, "H2O2");
    }


    /**
     * HMHairDaoSession calls this with its own clone of the DaoConfig that HMHairDaoMaster
     * registered for this class.
     */
    public HMHairColorDataDao(DaoConfig config, HMHairDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement is a no-op on an existing table. With false, running
        // it on a database that already has the table makes execSQL throw an SQLException.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is declared INTEGER PRIMARY KEY, so SQLite uses it as the row id. When a row is
        // inserted with a NULL ID, SQLite picks the value, and updateKeyAfterInsert copies it back
        // into the entity.
        db.execSQL("CREATE TABLE " + constraint + "'Fx_DyeColorNew' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'URL' TEXT," + // 1: Url
                "'COLORNAME' TEXT," + // 2: Colorname
                "'H' REAL," + // 3: H
                "'S' REAL," + // 4: S
                "'B' REAL," + // 5: B
                "'H1' REAL," + // 6: H1
                "'S1' REAL," + // 7: S1
                "'B1' REAL," + // 8: B1
                "'ISUSERED' INTEGER," + // 9: Isusered
                "'UPDATETIME' TEXT," + // 10: Updatetime
                "'SEASONCLASS' TEXT," + // 11: Seasonclass
                "'BRANDCLASS' TEXT," + // 12: Brandclass
                "'REMARK' TEXT," + // 13: Remark
                "'COLORTITLE' TEXT," + // 14: Colortitle
                "'SID' INTEGER," + // 15: sid
                "'S_UID' INTEGER," + // 16: s_uid
                "'BRAND' TEXT," + // 17: brand
                "'FORMULA' TEXT," + // 18: formula
                "'RADIUS' TEXT," + // 19: radius
                "'H2O2' TEXT);"); // 20: h2o2
    }

    /**
     * Fills an insert or update statement in column order, with each bind index equal to the
     * ordinal plus one. For example, url (ordinal 1) goes to index 2 and h2o2 (ordinal 20) goes to
     * index 21.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, HMHairColorData entity) {
        // The same statement can be bound again for another entity. Without clearing, a field that
        // is null now would keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();
 
        // A null ID leaves parameter 1 unbound, which means NULL, and lets SQLite assign the row
        // id on insert.
        Long id = entity.getID();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String colorName = entity.getColorname();
        if (colorName != null) {
            stmt.bindString(3, colorName);
        }
 
        Double h = entity.getH();
        if (h != null) {
            stmt.bindDouble(4, h);
        }
 
        Double s = entity.getS();
        if (s != null) {
            stmt.bindDouble(5, s);
        }
 
        Double b = entity.getB();
        if (b != null) {
            stmt.bindDouble(6, b);
        }
 
        Double h1 = entity.getH1();
        if (h1 != null) {
            stmt.bindDouble(7, h1);
        }
 
        Double s1 = entity.getS1();
        if (s1 != null) {
            stmt.bindDouble(8, s1);
        }
 
        Double b1 = entity.getB1();
        if (b1 != null) {
            stmt.bindDouble(9, b1);
        }
 
        // bindLong widens the Integer to long, and getInt in readEntity narrows it back. This
        // round-trips any int value unchanged.
        Integer isUsed = entity.getIsusered();
        if (isUsed != null) {
            stmt.bindLong(10, isUsed);
        }
 
        String updateTime = entity.getUpdatetime();
        if (updateTime != null) {
            stmt.bindString(11, updateTime);
        }
 
        String seasonClass = entity.getSeasonclass();
        if (seasonClass != null) {
            stmt.bindString(12, seasonClass);
        }
 
        String brandClass = entity.getBrandclass();
        if (brandClass != null) {
            stmt.bindString(13, brandClass);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(14, remark);
        }
 
        String colorTitle = entity.getColortitle();
        if (colorTitle != null) {
            stmt.bindString(15, colorTitle);
        }
 
        Integer sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(16, sid);
        }
 
        Integer sUid = entity.getS_uid();
        if (sUid != null) {
            stmt.bindLong(17, sUid);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(18, brand);
        }
 
        String formula = entity.getFormula();
        if (formula != null) {
            stmt.bindString(19, formula);
        }
 
        String radius = entity.getRadius();
        if (radius != null) {
            stmt.bindString(20, radius);
        }
 
        String hydrogenPeroxide = entity.getH2o2();
        if (hydrogenPeroxide != null) {
            stmt.bindString(21, hydrogenPeroxide);
        }

    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the ID column at the given offset. The isNull check keeps a NULL ID as a null
        // key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public HMHairColorData readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its 21-argument constructor, whose parameter order must
        // match the column order. The offset lets the base class read an entity whose columns
        // start later in the cursor. For example, with offset 7 the ID comes from column 7 and
        // h2o2 from column 27. Every column is checked with isNull first, so NULL stays null in
        // the boxed field.
        HMHairColorData entity = new HMHairColorData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // colorName
                cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // h
                cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // s
                cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // b
                cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // h1
                cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // s1
                cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // b1
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // isUsed
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // updateTime
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // seasonClass
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // brandClass
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // remark
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // colorTitle
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // sid
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // sUid
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // brand
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // formula
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // radius
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // hydrogenPeroxide
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HMHairColorData entity, int offset) {
        // Overwrites every field of an existing instance from the row. A NULL column sets its
        // field to null, so no earlier value survives the reload.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColorname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setH(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setS(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setB(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setH1(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setS1(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setB1(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setIsusered(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setUpdatetime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSeasonclass(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBrandclass(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRemark(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setColortitle(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSid(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setS_uid(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setBrand(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFormula(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRadius(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setH2o2(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HMHairColorData entity, long rowId) {
        // rowId is the id SQLite returned for the insert, and ID is that row id. For example,
        // inserting with a null ID into a table whose largest ID is 41 usually yields 42, which is
        // stored here and returned as the key.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HMHairColorData entity) {
        // A null entity gives a null key instead of throwing. An entity whose ID was never set
        // also gives null.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
