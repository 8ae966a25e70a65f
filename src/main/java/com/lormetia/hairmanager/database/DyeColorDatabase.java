/*
 * Subclasses the app's HMHairOpenHelper to manage a SQLite file named mydata.db kept in a fixed
 * directory under JKFile's public path. When onUpgrade runs for a move from a version below 2 to
 * version 2 or lower, it drops and rebuilds the Fx_DyeColorNew table. It then seeds the table with
 * a fixed catalog of dye color rows, each holding an image path, a code, two H/S/B triples, class
 * numbers and a brand label. The two overridden open methods skip the parent class and open that
 * file path directly, read-write or read-only, returning a new connection on each call. The
 * constructor's database name and the path those methods open both use mydata.db, so the two must
 * change together.
 */
package com.lormetia.hairmanager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalbeto.algorithm.JKFile;
import com.lormetia.hairmanager.dao.HMHairOpenHelper;

/**
 * Holds no instance state of its own. Everything it opens is found through the static databaseDir
 * plus the fixed file name, while version bookkeeping and any helper behavior not overridden here
 * come from HMHairOpenHelper.
 */
public class DyeColorDatabase extends HMHairOpenHelper {
    /**
     * Computed once, when the class is first initialized, by appending /APK/Database/ to whatever
     * JKFile.GetPublicPath() returns at that moment, so later changes to that path are not picked
     * up. The trailing slash matters because the open methods append mydata.db directly: with a
     * public path P, the file opened is P/APK/Database/mydata.db. Being public, static and final,
     * it can be read by other classes but never reassigned.
     */
    static final public String databaseDir = JKFile.GetPublicPath() + "/APK/Database/";
    /**
     * The factory is forwarded only to the parent. The two open methods below pass null as their
     * factory, so a custom cursor factory given here does not reach connections opened through
     * them.
     */
    public DyeColorDatabase(Context context, SQLiteDatabase.CursorFactory factory) {
        // The name handed to the parent must match the mydata.db that getWritableDatabase and
        // getReadableDatabase append to databaseDir. If one is renamed without the other, the
        // parent's idea of the database and the file actually opened will differ.
        super(context, "mydata.db",factory);
    }

    /**
     * Rebuilds the dye color catalog from scratch rather than migrating it. When the version check
     * passes, whatever rows the table held are discarded and replaced by the fixed set below, so
     * values such as Isusered or UpdateTime changed on a device are lost. Each execSQL runs as
     * soon as it is called and throws an SQLException on failure. If one statement fails midway,
     * the earlier ones stay applied unless the caller has wrapped the call in a transaction. When
     * the check fails, the method does nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion){
        // Only an upgrade that starts below version 2 and ends at version 2 or lower takes this
        // path. For example, 1 to 2 runs it; 1 to 3 skips it because 3 is above 2; 2 to 3 skips it
        // because the old version is not below 2. There is no other branch, so upgrades ending
        // above 2 leave this table untouched here.
        if(newVersion<=2 && oldVersion<2){
            // Dropping first is what lets the plain CREATE TABLE that follows succeed, since
            // without IF NOT EXISTS, creating over an existing table would throw. IF EXISTS keeps
            // the drop from failing on a database that never had the table, and the main qualifier
            // targets the primary database rather than an attached one.
            db.execSQL("DROP TABLE IF EXISTS \"main\".\"Fx_DyeColorNew\";");
            // Columns declared Varchar get SQLite's text affinity, so numbers inserted into H, S,
            // B, H1, S1, B1, SeasonClass and BrandClass are stored as text. In the row with ID 43,
            // H becomes '341', and sorting H as text puts '341' before '35' even though 341 is
            // larger. Isusered, sid and s_uid are INTEGER and keep numbers as numbers. The
            // embedded newlines are only whitespace to SQL. The INSERTs below give all 21 values
            // by position, so adding or reordering a column here means editing every VALUES list.
            db.execSQL("CREATE TABLE \"Fx_DyeColorNew\" (\"ID\"  INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                    "\n" +
                    "\"Url\"  Varchar(255),\n" +
                    "\n" +
                    "\"ColorName\"  Varchar,\n" +
                    "\n" +
                    "\"H\"  Varchar,\n" +
                    "\n" +
                    "\"S\"  Varchar,\n" +
                    "\n" +
                    "\"B\"  Varchar,\n" +
                    "\n" +
                    "\"H1\"  Varchar,\n" +
                    "\n" +
                    "\"S1\"  Varchar,\n" +
                    "\n" +
                    "\"B1\"  Varchar,\n" +
                    "\n" +
                    "\"Isusered\"  INTEGER,\n" +
                    "\n" +
                    "\"UpdateTime\"  Varchar,\n" +
                    "\n" +
                    "\"SeasonClass\"  Varchar,\n" +
                    "\n" +
                    "\"BrandClass\"  Varchar,\n" +
                    "\n" +
                    "\"Remark\"  TEXT,\n" +
                    "\n" +
                    "\"ColorTitle\"  TEXT\n" +
                    "\n" +
                    ", sid INTEGER DEFAULT 0, s_uid INTEGER DEFAULT 0, brand Varchar, formula Varchar, radius Varchar, h2o2 Varchar);");

            // Values map by position to the 21 columns in CREATE order. Here that gives: ID 42;
            // Url; ColorName 'q101'; H/S/B 17, 65, -66; H1/S1/B1 26, 42, -28; Isusered 0;
            // UpdateTime the four-letter text 'null', not SQL NULL; SeasonClass 2; BrandClass 1;
            // Remark empty; ColorTitle; sid 0; s_uid 0; brand; and then SQL NULL for formula,
            // radius and h2o2.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (42, 'imgs/hairdyehd/q101.png', 'q101', 17, 65, -66, 26, 42, -28, 0, 'null', 2, 1, '', '冰棕色', 0, 0, '雀屏', null, null, null);");
            // Rows with BrandClass 1, like this one, carry an H1/S1/B1 triple that differs from
            // H/S/B: here 341, 34, -53 against 338, 50, -59. In most other rows the two triples
            // repeat each other.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (43, 'imgs/hairdyehd/q65.png', 'q65', 341, 34, -53, 338, 50, -59, 0, 'null', 3, 1, '', '棕酒红', 0, 0, '雀屏', null, null, null);");
            // Each brand text in this data goes with a single BrandClass number. This brand label
            // is always paired with 2, and the label in the two rows before is paired with 1.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (44, 'imgs/hairdyehd/l63.png', 'l63', 50, 24, -69, 50, 24, -69, 0, 'null', 13, 2, '', '深亚麻色', 0, 0, '欧莱雅', null, null, null);");
            // Url holds a relative path under imgs/hairdyehd/. Nothing here resolves it against a
            // base directory, so code reading the table has to supply that base.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (45, 'imgs/hairdyehd/l845.png', 'l845', 17, 26, -30, 17, 26, -30, 0, 'null', 1, 2, '', '深桃红色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (46, 'imgs/hairdyehd/q1018.png', 'q1018', 252, 45, -74, 43, 40, -51, 0, 'null', 2, 1, '', '银灰蓝', 0, 0, '雀屏', null, null, null);");
            // This row's code starts with q, like its image file name. No constraint ties that
            // prefix to BrandClass; the link exists only in the data.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (47, 'imgs/hairdyehd/q66.png', 'q66', 344, 25, -65, 352, 34, -45, 0, 'null', 3, 1, '', '珊瑚红', 0, 0, '雀屏', null, null, null);");
            // The third brand label in the data is paired with BrandClass 3 throughout.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (48, 'imgs/hairdyehd/w435.png', 'w435', 25, 40, -65, 25, 40, -65, 0, 'null', 3, 3, '', '金褐色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (49, 'imgs/hairdyehd/w407.png', 'w407', 14, 40, -82, 14, 40, -82, 0, 'null', 4, 3, '', '中亚麻自然棕色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (50, 'imgs/hairdyehd/l420.png', 'l420', 306, 32, -75, 306, 32, -75, 0, 'null', 4, 2, '', '紫檀色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (51, 'imgs/hairdyehd/w043.png', 'w043', 17, 95, -28, 17, 95, -28, 0, 'null', 6, 3, '', '橙色', 0, 0, '威娜', null, null, null);");
            // Here H/S/B and H1/S1/B1 repeat the same triple, 35, 37, -76, which is the common
            // pattern outside BrandClass 1. Code reading either triple gets identical numbers for
            // this row.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (52, 'imgs/hairdyehd/w44.png', 'w44', 35, 37, -76, 35, 37, -76, 0, 'null', 3, 3, '', '栗子色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (53, 'imgs/hairdyehd/w577.png', 'w577', 18, 38, -76, 18, 38, -76, 0, 'null', 4, 3, '', '浅棕色', 0, 0, '威娜', null, null, null);");
            // IDs are supplied explicitly and need not be consecutive: this row jumps from 53 to
            // 55, and the AUTOINCREMENT key accepts any unused value given. Reusing an ID already
            // inserted would raise a constraint error and stop the sequence at that statement.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (55, 'imgs/hairdyehd/w45.png', 'w45', 10, 34, -76, 10, 34, -76, 0, 'null', 3, 3, '', '深桃木色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (56, 'imgs/hairdyehd/l73.png', 'l73', 15, 24, -44, 15, 24, -44, 0, 'null', 1, 2, '', '金棕色', 0, 0, '欧莱雅', null, null, null);");
            // SeasonClass values are not limited to single digits. The 24 here and the 13 in other
            // rows are stored as the texts '24' and '13' because of the column's text affinity.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (57, 'imgs/hairdyehd/l607.png', 'l607', 84, 18, -76, 84, 18, -76, 0, 'null', 24, 2, '', '青藤色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (58, 'imgs/hairdyehd/q546.png', 'q546', 12, 32, -60, 16, 47, -63, 0, 'null', 3, 1, '', '棕红色', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (59, 'imgs/hairdyehd/q76.png', '76.png', 357, 41, -63, 348, 60, -61, 0, 'null', 1, 1, '', '酒红色', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (60, 'imgs/hairdyehd/w466.png', 'w466', 344, 39, -78, 344, 39, -78, 0, 'null', 4, 3, '', '中李子红', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (61, 'imgs/hairdyehd/q84.png', 'q84', 33, 32, -60, 24, 68, -45, 0, 'null', 1, 1, '', '橙红色', 0, 0, '雀屏', null, null, null);");
            // B can be positive as well as negative; this row stores 17 for both B and B1. With
            // text affinity the sign becomes part of the stored string, so -66 elsewhere is kept
            // as '-66'.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (62, 'imgs/hairdyehd/w106.png', 'w106', 43, 14, 17, 43, 14, 17, 0, 'null', 2, 3, '', '极浅亚麻紫色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (63, 'imgs/hairdyehd/l445.png', 'l445', 30, 34, -68, 30, 34, -68, 0, 'null', 3, 2, '', '桃褐色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (64, 'imgs/hairdyehd/q561.png', 'q561', 344, 23, -65, 345, 65, -73, 0, 'null', 4, 1, '', '玫瑰紫', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (65, 'imgs/hairdyehd/w1016.png', 'w1016', 24, 22, 30, 24, 22, 30, 0, 'null', 2, 3, '', '极浅亚麻灰紫色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (66, 'imgs/hairdyehd/l442.png', 'l442', 356, 28, -58, 356, 28, -58, 0, 'null', 3, 2, '', '深栗色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (67, 'imgs/hairdyehd/l456.png', 'l456', 327, 26, -75, 327, 26, -75, 0, 'null', 4, 2, '', '紫桃木色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (68, 'imgs/hairdyehd/l707.png', 'l707', 76, 14, -60, 76, 14, -60, 0, 'null', 2, 2, '', '青麻色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (69, 'imgs/hairdyehd/l61.png', 'l61', 41, 18, -59, 41, 18, -59, 0, 'null', 24, 2, '', '青灰色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (70, 'imgs/hairdyehd/l71.png', 'l71', 36, 23, -67, 36, 23, -67, 0, 'null', 2, 2, '', '灰麻色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (71, 'imgs/hairdyehd/l465.png', 'l465', 0, 42, -65, 0, 42, -65, 0, 'null', 4, 2, '', '浪漫褐色', 0, 0, '欧莱雅', null, null, null);");
            // S and B can be small and close together, as 6 and 9 are here. With text affinity
            // they are stored as the one-character texts '6' and '9'.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (72, 'imgs/hairdyehd/w916.png', 'w916', 351, 6, 9, 351, 6, 9, 0, 'null', 2, 3, '', '浅亚麻灰紫色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (73, 'imgs/hairdyehd/w34.png', 'w34', 21, 53, -82, 21, 53, -82, 0, 'null', 3, 3, '', '深栗子色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (74, 'imgs/hairdyehd/w46.png', 'w46', 16, 34, -68, 16, 34, -68, 0, 'null', 4, 3, '', '艳李子红', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (75, 'imgs/hairdyehd/w936.png', 'w936', 39, 21, 23, 39, 21, 23, 0, 'null', 1, 3, '', '浅亚麻金紫色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (76, 'imgs/hairdyehd/l3.png', 'l3', 26, 27, -70, 26, 27, -70, 0, 'null', 5, 2, '', '自然黑色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (77, 'imgs/hairdyehd/w93.png', 'w93', 38, 50, 21, 38, 50, 21, 0, 'null', 1, 3, '', '极浅金亚麻色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (78, 'imgs/hairdyehd/w366.png', 'w366', 341, 43, -78, 341, 43, -78, 0, 'null', 4, 3, '', '深李子红', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (79, 'imgs/hairdyehd/w807.png', 'w807', 21, 28, -38, 21, 28, -38, 0, 'null', 2, 3, '', '浅亚麻自然棕色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (80, 'imgs/hairdyehd/w022.png', 'w022', 78, 76, -74, 78, 76, -74, 0, 'null', 6, 3, '', '绿色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (81, 'imgs/hairdyehd/w28.png', 'w28', 234, 70, -88, 234, 70, -88, 0, 'null', 4, 3, '', '蓝黑色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (82, 'imgs/hairdyehd/q771.png', 'q771', 286, 14, -67, 276, 52, -63, 0, 'null', 2, 1, '', '珍珠紫', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (83, 'imgs/hairdyehd/w82.png', 'w82', 47, 22, -22, 47, 22, -22, 0, 'null', 2, 3, '', '浅闷青亚麻色', 0, 0, '威娜', null, null, null);");
            // ColorTitle is not unique: the row with ID 84 and the row with ID 106 use the same
            // title text, and IDs 99 and 123 share another. Lookups that must find exactly one
            // color should go by ID.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (84, 'imgs/hairdyehd/l1.png', 'l1', 43, 25, -81, 43, 25, -81, 0, 'null', 5, 2, '', '黑色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (85, 'imgs/hairdyehd/q661.png', 'q661', 319, 15, -62, 334, 30, -64, 0, 'null', 3, 1, '', '桑椹紫', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (86, 'imgs/hairdyehd/q571.png', 'q571', 348, 21, -67, 329, 36, -69, 0, 'null', 4, 1, '', '深茄紫', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (87, 'imgs/hairdyehd/l626.png', 'l626', 327, 32, -70, 327, 32, -70, 0, 'null', 24, 2, '', '深葡萄紫', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (88, 'imgs/hairdyehd/q1017.png', 'q1017', 348, 32, -60, 22, 51, -29, 0, 'null', 2, 1, '', '银灰紫', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (89, 'imgs/hairdyehd/l623.png', 'l623', 32, 27, -72, 32, 27, -72, 0, 'null', 13, 2, '', '娥眉棕色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (90, 'imgs/hairdyehd/w837.png', 'w837', 41, 27, -5, 41, 27, -5, 0, 'null', 1, 3, '', '浅亚麻金棕色', 0, 0, '威娜', null, null, null);");
            // Across these rows, SeasonClass takes the values 1 to 6, 13 and 24, plus the 'null'
            // text and SQL NULL further on. The table does not restrict this column, so readers
            // see only what these statements put in.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (91, 'imgs/hairdyehd/l210.png', 'l210', 248, 14, -76, 248, 14, -76, 0, 'null', 24, 2, '', '灰黑色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (92, 'imgs/hairdyehd/q45.png', 'q45', 348, 21, -76, 350, 35, -63, 0, 'null', 3, 1, '', '褐红色', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (93, 'imgs/hairdyehd/w843.png', 'w843', 22, 42, -10, 22, 42, -10, 0, 'null', 1, 3, '', '浅金珊瑚色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (94, 'imgs/hairdyehd/l934.png', 'l934', 26, 39, -7, 26, 39, -7, 0, 'null', 1, 2, '', '麦穗黄色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (95, 'imgs/hairdyehd/w841.png', 'w841', 26, 52, -50, 26, 52, -50, 0, 'null', 1, 3, '', '柔铜金色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (96, 'imgs/hairdyehd/w477.png', 'w477', 10, 45, -82, 10, 45, -82, 0, 'null', 4, 3, '', '中棕色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (97, 'imgs/hairdyehd/q93.png', 'q93', 23, 32, -60, 35, 50, -38, 0, 'null', 1, 1, '', '浅金黄', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (98, 'imgs/hairdyehd/l900s.png', 'l900s', 47, 26, 32, 47, 26, 32, 0, 'null', 5, 2, '', '浅金色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (99, 'imgs/hairdyehd/l911.png', 'l911', 41, 20, 4, 41, 20, 4, 0, 'null', 2, 2, '', '冰灰色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (100, 'imgs/hairdyehd/w065.png', 'w065', 340, 99, -36, 340, 99, -36, 0, 'null', 6, 3, '', '粉色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (101, 'imgs/hairdyehd/q47.png', 'q47', 308, 21, -71, 305, 36, -79, 0, 'null', 4, 1, '', '炭紫色', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (102, 'imgs/hairdyehd/w707.png', 'w707', 25, 37, -46, 25, 37, -46, 0, 'null', 2, 3, '', '中亚麻自然棕色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (103, 'imgs/hairdyehd/w845.png', 'w845', 13, 65, -35, 13, 65, -35, 0, 'null', 1, 3, '', '浅葡萄酒红', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (104, 'imgs/hairdyehd/q617.png', 'q617', 301, 20, -66, 300, 19, -58, 0, 'null', 4, 1, '', '葡萄紫', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (105, 'imgs/hairdyehd/q94.png', 'q94', 13, 25, -58, 12, 48, -54, 0, 'null', 1, 1, '', '浅橙红', 0, 0, '雀屏', null, null, null);");
            // From here a few rows store the text 'null' in SeasonClass instead of a number. Code
            // reading SeasonClass then sees that four-letter string rather than SQL NULL or a
            // digit.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (106, 'imgs/hairdyehd/l001.png', 'l001', 11, 51, 0, 11, 51, 0, 0, 'null', 'null', 2, '', '黑色', 0, 0, '欧莱雅', null, null, null);");
            // ColorTitle here is a real SQL NULL, unlike the quoted 'null' used in UpdateTime and
            // SeasonClass, so readers of this table must handle both forms.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (107, 'imgs/hairdyehd/l002.png', 'l002', 0, 51, 0, 0, 51, 0, 0, 'null', 'null', 2, '', null, 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (108, 'imgs/hairdyehd/l731.png', 'l731', 23, 21, -43, 23, 21, -43, 0, 'null', 1, 2, '', '咖啡金色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (109, 'imgs/hairdyehd/q623.png', 'q623', 89, 16, -60, 90, 30, -61, 0, 'null', 1, 1, '', '橄榄绿', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (110, 'imgs/hairdyehd/l635.png', 'l635', 28, 45, -60, 28, 45, -60, 0, 'null', 13, 2, '', '金梨木色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (111, 'imgs/hairdyehd/l011.png', 'l011', 9, 66, 0, 9, 66, 0, 0, 'null', 'null', 2, '', null, 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (112, 'imgs/hairdyehd/w73.png', 'w73', 26, 29, -55, 26, 29, -55, 0, 'null', 1, 3, '', '榛亚麻色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (113, 'imgs/hairdyehd/w045.png', 'w045', 0, 89, -46, 0, 89, -46, 0, 'null', 6, 3, '', '艳红色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (114, 'imgs/hairdyehd/q632.png', 'q632', 27, 12, -74, 28, 38, -65, 0, 'null', 1, 1, '', '青铜色', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (115, 'imgs/hairdyehd/w741.png', 'w741', 21, 46, -54, 21, 46, -54, 0, 'null', 1, 3, '', '浅铜金色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (116, 'imgs/hairdyehd/l10.png', 'l10', 40, 36, 40, 40, 36, 40, 0, 'null', 5, 2, '', '透明亚麻色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (117, 'imgs/hairdyehd/w74.png', 'w74', 28, 48, -7, 28, 48, -7, 0, 'null', 1, 3, '', '金红色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (118, 'imgs/hairdyehd/q81.png', 'q81', 348, 32, -60, 32, 59, -59, 0, 'null', 2, 1, '', '冷灰棕', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (119, 'imgs/hairdyehd/l646.png', 'l646', 24, 38, -54, 24, 38, -54, 0, 'null', 13, 2, '', '咖啡棕', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (120, 'imgs/hairdyehd/q841.png', 'q841', 22, 32, -60, 28, 46, -35, 0, 'null', 1, 1, '', '珍珠铜', 0, 0, '雀屏', null, null, null);");
            // Isusered is 0 for every row through ID 199. Besides ID, it is one of only three
            // INTEGER columns, with sid and s_uid, so comparisons on it are numeric rather than
            // textual.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (121, 'imgs/hairdyehd/w7744.png', 'w7744', 0, 53, -44, 0, 53, -44, 0, 'null', 1, 3, '', '火山烈焰', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (122, 'imgs/hairdyehd/l645.png', 'l645', 26, 31, -58, 26, 31, -58, 0, 'null', 13, 2, '', '深桃木红亚麻色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (123, 'imgs/hairdyehd/q818.png', 'q818', 348, 32, -60, 47, 33, -43, 0, 'null', 2, 1, '', '冰灰色', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (124, 'imgs/hairdyehd/l012.png', 'l012', 0, 60, -5, 0, 60, -5, 0, 'null', 'null', 2, '', null, 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (125, 'imgs/hairdyehd/w6656.png', 'w6656', 8, 72, -58, 8, 72, -58, 0, 'null', 1, 3, '', '火红艳李', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (126, 'imgs/hairdyehd/w745.png', 'w745', 12, 49, -54, 12, 49, -54, 0, 'null', 1, 3, '', '葡萄酒红', 0, 0, '威娜', null, null, null);");
            // ID 127 is absent; the row after 126 is 128.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (128, 'imgs/hairdyehd/q817.png', 'q817', 348, 32, -60, 19, 51, -38, 0, 'null', 2, 1, '', '冰紫色', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (129, 'imgs/hairdyehd/q846.png', 'q846', 18, 32, -63, 9, 52, -37, 0, 'null', 1, 1, '', '金棕红', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (130, 'imgs/hairdyehd/l9.png', 'l9', 41, 38, 30, 41, 38, 30, 0, 'null', 5, 2, '', '极浅亚麻色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (131, 'imgs/hairdyehd/w6646.png', 'w6646', 0, 95, -64, 0, 95, -64, 0, 'null', 1, 3, '', '红色天堂', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (132, 'imgs/hairdyehd/w77.png', 'w77', 63, 21, -29, 63, 21, -29, 0, 'null', 2, 3, '', '鹿褐色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (133, 'imgs/hairdyehd/l66.png', 'l66', 28, 32, -68, 28, 32, -68, 0, 'null', 13, 2, '', '深红亚麻色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (134, 'imgs/hairdyehd/q118.png', 'q118', 242, 21, -76, 241, 21, -71, 0, 'null', 4, 1, '', '藏蓝色', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (135, 'imgs/hairdyehd/l101.png', 'l101', 47, 19, 3, 47, 19, 3, 0, 'null', 2, 2, '', '冰灰亚麻色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (136, 'imgs/hairdyehd/l93.png', 'l93', 38, 37, 20, 38, 37, 20, 0, 'null', 1, 2, '', '金黄色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (137, 'imgs/hairdyehd/w775.png', 'w775', 29, 35, -40, 29, 35, -40, 0, 'null', 2, 3, '', '浅梨木色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (138, 'imgs/hairdyehd/l652.png', 'l652', 33, 33, -71, 33, 33, -71, 0, 'null', 13, 2, '', '枣红色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (139, 'imgs/hairdyehd/q85.png', 'q85', 5, 32, -60, 0, 57, -39, 0, 'null', 1, 1, '', '番茄红', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (140, 'imgs/hairdyehd/q63.png', 'q63', 29, 18, -60, 36, 61, -63, 0, 'null', 3, 1, '', '棕金色', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (141, 'imgs/hairdyehd/w607.png', 'w607', 23, 45, -72, 23, 45, -72, 0, 'null', 2, 3, '', '深亚麻自然棕色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (142, 'imgs/hairdyehd/w62.png', 'w62', 51, 53, -76, 51, 53, -76, 0, 'null', 2, 3, '', '深闷青亚麻色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (143, 'imgs/hairdyehd/l743.png', 'l743', 17, 56, -57, 17, 56, -57, 0, 'null', 1, 2, '', '黄铜色', 0, 0, '欧莱雅', null, null, null);");
            // IDs 107, 111, 124 and 144 all combine the SeasonClass text 'null' with a NULL
            // ColorTitle. ID 106 has the same SeasonClass text but does carry a title.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (144, 'imgs/hairdyehd/l013.png', 'l013', 0, 71, 0, 0, 71, 0, 0, 'null', 'null', 2, '', null, 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (145, 'imgs/hairdyehd/w637.png', 'w637', 27, 42, -60, 27, 42, -60, 0, 'null', 1, 3, '', '深亚麻金棕色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (146, 'imgs/hairdyehd/q823.png', 'q823', 66, 24, -68, 50, 38, -66, 0, 'null', 1, 1, '', '苔绿色', 0, 0, '雀屏', null, null, null);");
            // Even in a BrandClass 2 row the two triples can differ. Here S is 50 while S1 is 60,
            // and H and B match their counterparts.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (147, 'imgs/hairdyehd/l5.png', 'l5', 36, 50, -71, 36, 60, -71, 0, 'null', 5, 2, '', '茶褐色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (148, 'imgs/hairdyehd/l903.png', 'l903', 46, 42, 7, 46, 42, 7, 0, 'null', 1, 2, '', '金亚麻色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (149, 'imgs/hairdyehd/w635.png', 'w635', 22, 41, -52, 22, 41, -52, 0, 'null', 1, 3, '', '深亚麻金褐色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (150, 'imgs/hairdyehd/l740.png', 'l740', 21, 59, -21, 21, 59, -21, 0, 'null', 1, 2, '', '桔红色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (151, 'imgs/hairdyehd/q64.png', 'q64', 20, 32, -60, 25, 65, -59, 0, 'null', 3, 1, '', '深桔红', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (152, 'imgs/hairdyehd/q86.png', 'q86', 13, 55, -60, 6, 86, -42, 0, 'null', 1, 1, '', '洋红色', 0, 0, '雀屏', null, null, null);");
            // Most ColorName codes mirror the image file's base name, as w5546 does here. The two
            // columns are stored independently, so changing one does not change the other.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (153, 'imgs/hairdyehd/w5546.png', 'w5546', 0, 75, -68, 0, 75, -68, 0, 'null', 3, 3, '', '亚马逊人', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (154, 'imgs/hairdyehd/l525.png', 'l525', 58, 23, -71, 58, 23, -71, 0, 'null', 13, 2, '', '瑞士巧克力色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (155, 'imgs/hairdyehd/l53.png', 'l53', 48, 26, -70, 48, 26, -70, 0, 'null', 3, 2, '', '青褐色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (156, 'imgs/hairdyehd/w066.png', 'w066', 285, 93, -60, 285, 93, -60, 0, 'null', 6, 3, '', '紫色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (157, 'imgs/hairdyehd/q832.png', 'q832', 71, 26, -69, 67, 41, -62, 0, 'null', 1, 1, '', '清茶绿', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (158, 'imgs/hairdyehd/w643.png', 'w643', 16, 48, -32, 16, 48, -32, 0, 'null', 1, 3, '', '深金珊瑚色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (159, 'imgs/hairdyehd/w641.png', 'w641', 27, 45, -56, 27, 45, -56, 0, 'null', 1, 3, '', '中铜金色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (160, 'imgs/hairdyehd/w088.png', 'w088', 233, 85, -54, 233, 85, -54, 0, 'null', 6, 3, '', '蓝色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (161, 'imgs/hairdyehd/w64.png', 'w64', 18, 64, -42, 18, 64, -42, 0, 'null', 1, 3, '', '金栗子色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (162, 'imgs/hairdyehd/l8.png', 'l8', 32, 28, -36, 32, 28, -36, 0, 'null', 5, 2, '', '浅亚麻色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (163, 'imgs/hairdyehd/q861.png', 'q861', 30, 32, -60, 6, 59, -52, 0, 'null', 1, 1, '', '珍珠红', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (164, 'imgs/hairdyehd/w5544.png', 'w5544', 1, 66, -54, 1, 66, -54, 0, 'null', 1, 3, '', '跃动情调', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (165, 'imgs/hairdyehd/l520.png', 'l520', 309, 41, -76, 309, 41, -76, 0, 'null', 24, 2, '', '强烈的彩红浅棕色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (166, 'imgs/hairdyehd/w645.png', 'w645', 6, 40, -44, 6, 40, -44, 0, 'null', 1, 3, '', '深葡萄酒红', 0, 0, '威娜', null, null, null);");
            // ID 167 here and ID 176 share a ColorTitle under different BrandClass values, 1 and
            // 2, so a title alone does not identify the brand.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (167, 'imgs/hairdyehd/q74.png', 'q74', 25, 46, -60, 21, 75, -41, 0, 'null', 1, 1, '', '金橙色', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (168, 'imgs/hairdyehd/w4465.png', 'w4465', 305, 81, -76, 305, 81, -76, 0, 'null', 2, 3, '', '传奇之夜', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (169, 'imgs/hairdyehd/l55.png', 'l55', 17, 27, -58, 17, 27, -58, 0, 'null', 13, 2, '', '檀香木色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (170, 'imgs/hairdyehd/q67.png', 'q67', 320, 26, -68, 312, 34, -67, 0, 'null', 4, 1, '', '暗紫红', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (171, 'imgs/hairdyehd/l83.png', 'l83', 34, 32, -37, 34, 32, -37, 0, 'null', 1, 2, '', '亮棕色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (172, 'imgs/hairdyehd/w65.png', 'w65', 338, 29, -62, 338, 29, -62, 0, 'null', 1, 3, '', '紫褐色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (173, 'imgs/hairdyehd/l564.png', 'l564', 2, 48, -48, 2, 48, -48, 0, 'null', 13, 2, '', '玫红色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (174, 'imgs/hairdyehd/l666.png', 'l666', 346, 33, -57, 346, 33, -57, 0, 'null', 24, 2, '', '深酒红色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (175, 'imgs/hairdyehd/q54.png', 'q54', 4, 26, -60, 20, 65, -64, 0, 'null', 3, 1, '', '栗子色', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (176, 'imgs/hairdyehd/l74.png', 'l74', 36, 61, -41, 36, 61, -41, 0, 'null', 1, 2, '', '金橙色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (177, 'imgs/hairdyehd/w507.png', 'w507', 18, 39, -72, 18, 39, -72, 0, 'null', 4, 3, '', '浅自然棕色', 0, 0, '威娜', null, null, null);");
            // sid and s_uid are given 0 explicitly in every row, the same as their DEFAULT 0. The
            // defaults apply only to INSERTs that leave those columns out, and none of these do.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (178, 'imgs/hairdyehd/q618.png', 'q618', 20, 16, -60, 52, 18, -54, 0, 'null', 4, 1, '', '浅焦茶', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (179, 'imgs/hairdyehd/w677.png', 'w677', 28, 32, -56, 28, 32, -56, 0, 'null', 2, 3, '', '深亚麻棕色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (180, 'imgs/hairdyehd/l562.png', 'l562', 2, 44, -48, 2, 44, -48, 0, 'null', 24, 2, '', '浅棕红', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (181, 'imgs/hairdyehd/w67.png', 'w67', 30, 30, -67, 30, 30, -67, 0, 'null', 2, 3, '', '巧克力褐色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (182, 'imgs/hairdyehd/w54.png', 'w54', 27, 45, -68, 27, 45, -68, 0, 'null', 3, 3, '', '深金栗子色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (183, 'imgs/hairdyehd/l4.png', 'l4', 36, 39, -73, 36, 39, -73, 0, 'null', 5, 2, '', '深褐色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (184, 'imgs/hairdyehd/w541.png', 'w541', 7, 40, -66, 7, 40, -66, 0, 'null', 3, 3, '', '深铜金色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (185, 'imgs/hairdyehd/l43.png', 'l43', 33, 19, -64, 33, 19, -64, 0, 'null', 3, 2, '', '深褐色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (186, 'imgs/hairdyehd/w55.png', 'w55', 10, 38, -60, 10, 38, -60, 0, 'null', 3, 3, '', '金桃木色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (187, 'imgs/hairdyehd/l907.png', 'l907', 86, 26, -20, 86, 26, -20, 0, 'null', 1, 2, '', '天然垫很轻的亚麻色', 0, 0, '欧莱雅', null, null, null);");
            // ID 188 is skipped. The AUTOINCREMENT key requires only that each ID be unique, so
            // gaps cost nothing.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (189, 'imgs/hairdyehd/q83.png', 'q83', 57, 32, -60, 30, 45, -44, 0, 'null', 1, 1, '', '清金色', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (190, 'imgs/hairdyehd/l664.png', 'l664', 2, 43, -45, 2, 43, -45, 0, 'null', 24, 2, '', '艳红色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (191, 'imgs/hairdyehd/l416.png', 'l416', 323, 26, -82, 323, 26, -82, 0, 'null', 4, 2, '', '兰褐色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (192, 'imgs/hairdyehd/q646.png', 'q646', 25, 32, -60, 15, 71, -49, 0, 'null', 1, 1, '', '铁锈红', 0, 0, '雀屏', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (193, 'imgs/hairdyehd/l6.png', 'l6', 23, 28, -49, 23, 28, -49, 0, 'null', 5, 2, '', '深青藤色', 0, 0, '欧莱雅', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (194, 'imgs/hairdyehd/w566.png', 'w566', 343, 38, -64, 343, 38, -64, 0, 'null', 4, 3, '', '李子红', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (195, 'imgs/hairdyehd/w575.png', 'w575', 29, 41, -68, 29, 41, -68, 0, 'null', 4, 3, '', '深梨木色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (196, 'imgs/hairdyehd/w573.png', 'w573', 28, 30, -64, 28, 30, -64, 0, 'null', 4, 3, '', '浅金棕色', 0, 0, '威娜', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (197, 'imgs/hairdyehd/w4444.png', 'w4444', 0, 78, -74, 0, 78, -74, 0, 'null', 3, 3, '', '浓情热栗', 0, 0, '威娜', null, null, null);");
            // This statement has no trailing semicolon. execSQL runs a single statement and SQLite
            // treats the terminator as optional, so it inserts the same way as its neighbors.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (198, 'imgs/hairdyehd/l426.png', 'l426', 310, 28, -67, 310, 28, -67, 0, 'null', 4, 2, '', '紫褐色', 0, 0, '欧莱雅', null, null, null)");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (199, 'imgs/hairdyehd/q541.png', 'q541', 15, 22, -60, 24, 34, -47, 0, 'null', 3, 1, '', '驼棕色', 0, 0, '雀屏', null, null, null);");
            // From ID 200 on, the rows change shape: Url points at .jpg files, and Isusered,
            // UpdateTime, SeasonClass and ColorTitle are SQL NULL. BrandClass becomes 5 for this
            // brand label. Because Isusered is NULL rather than 0, a filter such as Isusered = 0
            // would not match these rows.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (200, 'imgs/hairdyehd/6-40.jpg', '6-40', 4, 30, -69, 4, 30, -69, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (201, 'imgs/hairdyehd/8-20.jpg', '8-20', 39, 25, -66, 39, 25, -66, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (202, 'imgs/hairdyehd/8-60.jpg', '8-60', 308, 31, -64, 308, 31, -64, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            // An S of 0 is stored as the text '0'. It is still a value rather than an absence,
            // unlike the NULL columns in the same row.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (203, 'imgs/hairdyehd/9-15.jpg', '9-15', 165, 0, -50, 165, 0, -50, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (204, 'imgs/hairdyehd/9-25.jpg', '9-25', 53, 74, -64, 53, 74, -64, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (205, 'imgs/hairdyehd/9-45.jpg', '9-45', 7, 75, -63, 7, 75, -63, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (206, 'imgs/hairdyehd/9-55.jpg', '9-55', 343, 54, -54, 343, 54, -54, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (207, 'imgs/hairdyehd/9-CB.jpg', '9-CB', 17, 33, -61, 17, 33, -61, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (208, 'imgs/hairdyehd/11-10.jpg', '11-10', 330, 15, -48, 330, 15, -48, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (209, 'imgs/hairdyehd/11-40.jpg', '11-40', 21, 61, -36, 21, 61, -36, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (210, 'imgs/hairdyehd/11-48.jpg', '11-48', 12, 57, -42, 12, 57, -42, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (211, 'imgs/hairdyehd/11-58.jpg', '11-58', 332, 47, -50, 332, 47, -50, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (212, 'imgs/hairdyehd/12-CB.jpg', '12-CB', 33, 26, -50, 33, 26, -50, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (213, 'imgs/hairdyehd/13-30.jpg', '13-30', 51, 65, -33, 51, 65, -33, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (214, 'imgs/hairdyehd/13-50.jpg', '13-50', 3, 48, -27, 3, 48, -27, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (215, 'imgs/hairdyehd/13-60.jpg', '13-60', 316, 37, -36, 316, 37, -36, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (216, 'imgs/hairdyehd/13-NB.jpg', '13-NB', 35, 36, -36, 35, 36, -36, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (217, 'imgs/hairdyehd/C5-BL.jpg', 'C5-BL', 240, 22, -77, 240, 22, -77, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (218, 'imgs/hairdyehd/C8-GR.jpg', 'C8-GR', 93, 18, -54, 93, 18, -54, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (219, 'imgs/hairdyehd/C8-OR.jpg', 'C8-OR', 7, 71, -47, 7, 71, -47, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (220, 'imgs/hairdyehd/C8-RD.jpg', 'C8-RD', 345, 49, -61, 345, 49, -61, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (221, 'imgs/hairdyehd/C8-VL.jpg', 'C8-VL', 299, 50, -75, 299, 50, -75, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (222, 'imgs/hairdyehd/C8-YL.jpg', 'C8-YL', 38, 66, -49, 38, 66, -49, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (223, 'imgs/hairdyehd/C9-BG.jpg', 'C9-BG', 18, 42, -55, 18, 42, -55, null, null, null, 5, '', null, 0, 0, '唤采', null, null, null);");
            // Another brand label starts here, with BrandClass 6; no row uses BrandClass 4.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (224, 'imgs/hairdyehd/3-NB.jpg', '3-NB', 340, 43, -91, 340, 43, -91, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (225, 'imgs/hairdyehd/4-NB.jpg', '4-NB', 0, 27, -76, 0, 27, -76, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            // ColorName can contain dots, as in 5-0r.B. The Url adds .jpg after the full code, so
            // splitting a Url at its first dot would not recover the ColorName.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (226, 'imgs/hairdyehd/5-0r.B.jpg', '5-0r.B', 4, 26, -65, 4, 26, -65, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (227, 'imgs/hairdyehd/5-NB.jpg', '5-NB', 3, 22, -70, 3, 22, -70, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (228, 'imgs/hairdyehd/5-Wm.B.jpg', '5-Wm.B', 355, 19, -63, 355, 19, -63, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (229, 'imgs/hairdyehd/6-0B.jpg', '6-0B', 26, 24, -66, 26, 24, -66, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (230, 'imgs/hairdyehd/6-AB.jpg', '6-AB', 329, 20, -60, 329, 20, -60, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (231, 'imgs/hairdyehd/6-NB.jpg', '6-NB', 10, 37, -70, 10, 37, -70, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (232, 'imgs/hairdyehd/7-CB.jpg', '7-CB', 2, 25, -60, 2, 25, -60, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            // Rows from ID 224 on follow the same NULL layout as IDs 200 to 223. They differ only
            // in BrandClass 6 and their brand text.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (233, 'imgs/hairdyehd/7-GB.jpg', '7-GB', 25, 25, -57, 25, 25, -57, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (234, 'imgs/hairdyehd/7-MB.jpg', '7-MB', 12, 37, -62, 12, 37, -62, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (235, 'imgs/hairdyehd/7-NB.jpg', '7-NB', 15, 46, -69, 15, 46, -69, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (236, 'imgs/hairdyehd/8-0r.B.jpg', '8-0r.B', 7, 34, -58, 7, 34, -58, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (237, 'imgs/hairdyehd/8-LB.jpg', '8-LB', 357, 26, -61, 357, 26, -61, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            // Remark is the empty string in every row, these included, so a check for NULL on
            // Remark would match none of them.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (238, 'imgs/hairdyehd/8-NB.jpg', '8-NB', 15, 57, -69, 15, 57, -69, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (239, 'imgs/hairdyehd/9-0B.jpg', '9-0B', 33, 37, -57, 33, 37, -57, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (240, 'imgs/hairdyehd/9-BB.jpg', '9-BB', 23, 35, -52, 23, 35, -52, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (241, 'imgs/hairdyehd/9-LB.jpg', '9-LB', 0, 30, -59, 0, 30, -59, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (242, 'imgs/hairdyehd/9-MB.jpg', '9-MB', 12, 39, -52, 12, 39, -52, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (243, 'imgs/hairdyehd/9-Mr.B.jpg', '9-Mr.B', 24, 29, -48, 24, 29, -48, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (244, 'imgs/hairdyehd/9-NB.jpg', '9-NB', 18, 53, -66, 18, 53, -66, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (245, 'imgs/hairdyehd/9-RB.jpg', '9-RB', 2, 35, -60, 2, 35, -60, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (246, 'imgs/hairdyehd/10-N.jpg', '10-N', 34, 47, -28, 34, 47, -28, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
            // This row has the highest ID inserted, 247. Because the key is AUTOINCREMENT, SQLite
            // records that value in sqlite_sequence, and the next row inserted without an explicit
            // ID on this freshly created table receives 248.
            db.execSQL("INSERT INTO \"main\".\"Fx_DyeColorNew\" VALUES (247, 'imgs/hairdyehd/12-N.jpg', '12-N', 54, 50, -9, 54, 50, -9, null, null, null, 6, '', null, 0, 0, '夜采', null, null, null);");
        }
    }


    /**
     * Returns a new connection on every call instead of a cached one, so each caller owns what it
     * receives and must close it. Two calls give two separate SQLiteDatabase objects on the same
     * file. The synchronized modifier only serializes the open itself on this helper instance.
     */
    @Override
    public synchronized SQLiteDatabase getWritableDatabase(){
        // OPEN_READWRITE without CREATE_IF_NECESSARY means the file at databaseDir plus mydata.db
        // must already exist; otherwise openDatabase throws an SQLiteException. Since super is not
        // called, opening here does not check the schema version or run onUpgrade, and the cursor
        // factory is null.
        return SQLiteDatabase.openDatabase(databaseDir+"mydata.db",null,SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Opens the same way as the writable variant: a new, caller-owned connection on each call,
     * serialized on this instance only while it is being opened.
     */
    @Override
    public synchronized SQLiteDatabase getReadableDatabase(){
        // OPEN_READONLY makes any insert, update or delete through the returned object fail with
        // an SQLiteException. A missing file makes the open fail just as in the writable case,
        // with no fallback.
        return SQLiteDatabase.openDatabase(databaseDir+"mydata.db",null,SQLiteDatabase.OPEN_READONLY);
    }
}
