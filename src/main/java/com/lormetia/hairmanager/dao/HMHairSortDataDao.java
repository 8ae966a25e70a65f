/*
 * Translates between HMHairSortData objects and rows of one SQLite table for the greenDAO
 * AbstractDao base class, which calls these overrides rather than application code. Writes go from
 * entity to statement through bindValues, reads go from cursor to entity through the two
 * readEntity methods, and readKey, getKey and updateKeyAfterInsert keep the Long key in step with
 * the row. createTable has to run on the database before any insert or query. The Properties
 * constants name the same columns for query building, so a filter on a field uses the matching
 * constant rather than a literal column name.
 */
package com.lormetia.hairmanager.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lormetia.hairmanager.bean.HMHairSortData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps HMHairSortData (the stored hairstyles used by the hair change screen) to the Fx_HairSort
 * table, keyed by a Long from the ID column. HairSortHolder deletes single rows through this dao,
 * which needs the key. Properties, createTable, bindValues and both readEntity methods work by
 * column position, so their column order must stay the same.
 */
public class HMHairSortDataDao extends AbstractDao<HMHairSortData, Long> {

    /**
     * createTable spells the table name as its own literal rather than using this constant, so
     * renaming the table means changing both.
     */
    public static final String TABLENAME = "Fx_HairSort";

    /**
     * Properties of entity HMHairSortData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, shared with readEntity's offset + n and one
         * less than the bindValues parameter index; true marks this as the primary key, and no
         * other property has it.
         */
        public final static Property id = new Property(0, Long.class, "ID", true, "ID");
        public final static Property photoId = new Property(1, String.class, "Photoid", false, "PHOTOID");
        public final static Property hairUrl = new Property(2, String.class, "hairurl", false, "HAIRURL");
        /**
         * Width, height and the b size are kept as text, like most columns here; no conversion to
         * numbers happens in this dao.
         */
        public final static Property wSize = new Property(3, String.class, "wsize", false, "WSIZE");
        public final static Property hSize = new Property(4, String.class, "hsize", false, "HSIZE");
        public final static Property bSize = new Property(5, String.class, "bsize", false, "BSIZE");
        public final static Property keyword = new Property(6, String.class, "Keyword", false, "KEYWORD");
        public final static Property updateTime = new Property(7, String.class, "Updatetime", false, "UPDATETIME");
        public final static Property status = new Property(8, String.class, "Status", false, "STATUS");
        public final static Property softId = new Property(9, String.class, "Softid", false, "SOFTID");
        public final static Property studyId = new Property(10, String.class, "Studyid", false, "STUDYID");
        public final static Property highDyeHair = new Property(11, String.class, "Highdyehair", false, "HIGHDYEHAIR");
        public final static Property lowDyeHair = new Property(12, String.class, "Lowdyehair", false, "LOWDYEHAIR");
        public final static Property userName = new Property(13, String.class, "Username", false, "USERNAME");
        public final static Property description = new Property(14, String.class, "description", false, "DESCRIPTION");
        public final static Property allowSale = new Property(15, String.class, "Allowsale", false, "ALLOWSALE");
        public final static Property scale = new Property(16, String.class, "scale", false, "SCALE");
        public final static Property rotation = new Property(17, String.class, "rotation", false, "ROTATION");
        /**
         * x and y, like scale and rotation, are text columns too, so they reach the entity as
         * strings.
         */
        public final static Property x = new Property(18, String.class, "x", false, "X");
        public final static Property y = new Property(19, String.class, "y", false, "Y");
        public final static Property spread = new Property(20, String.class, "Spread", false, "SPREAD");
        public final static Property storeUrl = new Property(21, String.class, "Storeurl", false, "STOREURL");
        public final static Property elite = new Property(22, String.class, "Elite", false, "ELITE");
        /**
         * sid and s_uid are the only Integer properties, so they alone are read with getInt and
         * bound with bindLong; every other non-key column goes through getString and bindString.
         */
        public final static Property sid = new Property(23, Integer.class, "sid", false, "SID");
        public final static Property sUid = new Property(24, Integer.class, "s_uid", false, "S_UID");
    }


    /**
     * Both arguments go straight to AbstractDao, which takes its statements and column metadata
     * from the config.
     */
    public HMHairSortDataDao(DaoConfig config, HMHairDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'Fx_HairSort'
        // (...), which does nothing on a database that already has the table; with false, SQLite
        // rejects a second creation and execSQL throws.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring ID as INTEGER PRIMARY KEY makes it SQLite's rowid, so a row inserted with ID
        // left NULL gets the next rowid as its key, which updateKeyAfterInsert then copies into
        // the entity.
        db.execSQL("CREATE TABLE " + constraint + "'Fx_HairSort' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: ID
                "'PHOTOID' TEXT," + // 1: Photoid
                "'HAIRURL' TEXT," + // 2: hairurl
                "'WSIZE' TEXT," + // 3: wsize
                "'HSIZE' TEXT," + // 4: hsize
                "'BSIZE' TEXT," + // 5: bsize
                "'KEYWORD' TEXT," + // 6: Keyword
                "'UPDATETIME' TEXT," + // 7: Updatetime
                "'STATUS' TEXT," + // 8: Status
                "'SOFTID' TEXT," + // 9: Softid
                "'STUDYID' TEXT," + // 10: Studyid
                "'HIGHDYEHAIR' TEXT," + // 11: Highdyehair
                "'LOWDYEHAIR' TEXT," + // 12: Lowdyehair
                "'USERNAME' TEXT," + // 13: Username
                "'DESCRIPTION' TEXT," + // 14: description
                "'ALLOWSALE' TEXT," + // 15: Allowsale
                "'SCALE' TEXT," + // 16: scale
                "'ROTATION' TEXT," + // 17: rotation
                "'X' TEXT," + // 18: x
                "'Y' TEXT," + // 19: y
                "'SPREAD' TEXT," + // 20: Spread
                "'STOREURL' TEXT," + // 21: Storeurl
                "'ELITE' TEXT," + // 22: Elite
                "'SID' INTEGER," + // 23: sid
                "'S_UID' INTEGER);"); // 24: s_uid
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HMHairSortData entity) {
        // The compiled statement may be reused for many entities; clearing first resets every
        // parameter to NULL, so a field skipped below because it is null is stored as NULL instead
        // of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getID();
        if (id != null) {
            // Parameter indexes start at 1, so the column at position 0 binds to 1 and each later
            // column to its position plus one. A null ID leaves the parameter NULL, letting SQLite
            // pick the key on insert.
            stmt.bindLong(1, id);
        }
 
        String photoId = entity.getPhotoid();
        if (photoId != null) {
            // Text columns follow the same pattern: bind only when non-null and let the cleared
            // parameter stand for NULL otherwise.
            stmt.bindString(2, photoId);
        }
 
        String hairUrl = entity.getHairurl();
        if (hairUrl != null) {
            stmt.bindString(3, hairUrl);
        }
 
        String wSize = entity.getWsize();
        if (wSize != null) {
            stmt.bindString(4, wSize);
        }
 
        String hSize = entity.getHsize();
        if (hSize != null) {
            stmt.bindString(5, hSize);
        }
 
        String bSize = entity.getBsize();
        if (bSize != null) {
            stmt.bindString(6, bSize);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(7, keyword);
        }
 
        String updateTime = entity.getUpdatetime();
        if (updateTime != null) {
            stmt.bindString(8, updateTime);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }
 
        String softId = entity.getSoftid();
        if (softId != null) {
            stmt.bindString(10, softId);
        }
 
        String studyId = entity.getStudyid();
        if (studyId != null) {
            stmt.bindString(11, studyId);
        }
 
        String highDyeHair = entity.getHighdyehair();
        if (highDyeHair != null) {
            stmt.bindString(12, highDyeHair);
        }
 
        String lowDyeHair = entity.getLowdyehair();
        if (lowDyeHair != null) {
            stmt.bindString(13, lowDyeHair);
        }
 
        String userName = entity.getUsername();
        if (userName != null) {
            stmt.bindString(14, userName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(15, description);
        }
 
        String allowSale = entity.getAllowsale();
        if (allowSale != null) {
            stmt.bindString(16, allowSale);
        }
 
        String scale = entity.getScale();
        if (scale != null) {
            stmt.bindString(17, scale);
        }
 
        String rotation = entity.getRotation();
        if (rotation != null) {
            stmt.bindString(18, rotation);
        }
 
        String x = entity.getX();
        if (x != null) {
            stmt.bindString(19, x);
        }
 
        String y = entity.getY();
        if (y != null) {
            stmt.bindString(20, y);
        }
 
        String spread = entity.getSpread();
        if (spread != null) {
            stmt.bindString(21, spread);
        }
 
        String storeUrl = entity.getStoreurl();
        if (storeUrl != null) {
            stmt.bindString(22, storeUrl);
        }
 
        String elite = entity.getElite();
        if (elite != null) {
            stmt.bindString(23, elite);
        }
 
        Integer sid = entity.getSid();
        if (sid != null) {
            // The Integer is widened to long for bindLong; readEntity narrows it back with getInt,
            // which holds any value that came from an Integer.
            stmt.bindLong(24, sid);
        }
 
        Integer sUid = entity.getS_uid();
        if (sUid != null) {
            // Index 25 is the last of the 25 columns. Adding a column needs a Property with
            // position 25, a column in createTable, a bind at parameter 26 and a matching read in
            // both readEntity methods.
            stmt.bindLong(25, sUid);
        }

    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is the first of
        // them; a NULL key column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public HMHairSortData readEntity(Cursor cursor, int offset) {
        // Arguments are read in column order and must match the order of the entity's constructor
        // parameters. The isNull checks matter for the numeric columns, since getLong or getInt on
        // NULL can return 0 and turn a missing value into a real one.
        HMHairSortData entity = new HMHairSortData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // photoId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // hairUrl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // wSize
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hSize
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bSize
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // keyword
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // updateTime
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // status
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // softId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // studyId
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // highDyeHair
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // lowDyeHair
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userName
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // description
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // allowSale
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // scale
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // rotation
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // x
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // y
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // spread
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // storeUrl
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // elite
                cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // sid
                cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24) // sUid
        );
        // Each call builds a new object, unlike the other readEntity, which fills one given to it.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HMHairSortData entity, int offset) {
        // Every field is overwritten, with null where the column is NULL, so the entity ends up
        // matching the row and keeps none of its earlier values.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhotoid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHairurl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWsize(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHsize(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBsize(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setKeyword(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdatetime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSoftid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStudyid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHighdyehair(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLowdyehair(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUsername(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDescription(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAllowsale(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setScale(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRotation(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setX(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setY(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSpread(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setStoreurl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setElite(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSid(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setS_uid(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HMHairSortData entity, long rowId) {
        // rowId is the key SQLite gave the inserted row; storing it in the entity lets later
        // updates and deletes by key find that row, for example an entity inserted with a null ID
        // comes back with ID 7 if the row got rowid 7.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HMHairSortData entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // The entity has a setter for every column, which the in-place readEntity relies on; the
        // true returned here declares these entities updateable to AbstractDao.
        return true;
    }
    
}
