/*
 * Runs one-off data fixes after the app is updated. The last recorded version code is compared
 * with the running one. A stored version of 0 means a first launch, and then only the bundled
 * database is copied. Otherwise every step whose threshold lies above the old version and at or
 * below the new one runs, in the order written. Because of that, an update that skips several
 * releases still runs every step it passed over.
 */
package com.lormetia.hairmanager.config;

import android.database.sqlite.SQLiteDatabase;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.config.CacheFile;
import com.dalbeto.config.JKSystem;
import com.dalbeto.config.AppVersion;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.jpushim.JPushManager;
import com.lormetia.hairmanager.database.DyeColorDatabase;

//用于版本升级之后数据,缓存等数据处理
//首次启动相当于版本为0
public class VersionUpgrader {

    public static void upgrade() {
        // An existing comment treats a first launch as version 0, which sends control to the first
        // branch here.
        int latest_version=AppVersion.getLastVersionCode();
        if(latest_version==0){
            copyDatabase();
        }else {
            int current_version = JKSystem.GetVersionCode();
            // Each test reads "old < threshold <= current". Example: going from 10400004 to
            // 10400007 runs copyDatabaseV5, V6 and V7 and nothing else, because 10400004 is not
            // below 10400002 and 10400007 is below 10605001. Going from 10400007 to 10400007 runs
            // nothing. New steps must follow this same form and be placed in threshold order.
            if(latest_version<10000004 && current_version>=10000004){
                copyDatabase();
            }
            if(latest_version<10000038 && current_version>=10000038){
                resetJPushIM();
            }
            if(latest_version<10002001 && current_version>=10002001){
                copyDatabaseV2();
            }
            if(latest_version<10003003 && current_version>=10003003){
                copyDatabaseV3();
            }
            if(latest_version<10005005 && current_version>=10005005){
                copyDatabaseV3();
            }
            if(latest_version<10102004 && current_version>=10102004){
                resetGuideV1();
            }
            if(latest_version<10106001 && current_version>=10106001){
                resetGuideV2();
            }
            if(latest_version<10204001 && current_version>=10204001){
                resetGuideV3();
            }
            if(latest_version<10400002 && current_version>=10400002){
                copyDatabaseV4();
            }
            if(latest_version<10400005 && current_version>=10400005){
                copyDatabaseV5();
            }
            if(latest_version<10400006 && current_version>=10400006){
                copyDatabaseV6();
            }
            if(latest_version<10400007 && current_version>=10400007){
                copyDatabaseV7();
            }
            if(latest_version<10605001 && current_version>=10605001){
                upgradeDatabase();
            }
            if(latest_version<10607001 && current_version>=10607001){
                resetCache();
            }
            if(latest_version<10903001 && current_version>=10903001){
                resetGuideV4();
            }
        }
    }

    /**
     * Copies the bundled Database/mydata.db asset into the /APK folder under the public path. The
     * V2–V7 helpers below make this same copy.
     */
    private static void copyDatabase(){
        JKFile.AssetsToSDCard("Database/mydata.db",JKFile.GetPublicPath()+"/APK");
    }

    //重置极光IM
    private static void resetJPushIM(){
        // Resumes push only if it is currently stopped, so running this on an active client does
        // nothing.
        if(JPushManager.getInstance().isPushStopped()){
            JPushManager.getInstance().resumePush();
        }
    }

    private static void copyDatabaseV2(){
        JKFile.AssetsToSDCard("Database/mydata.db",JKFile.GetPublicPath()+"/APK");
    }

    private static void copyDatabaseV3(){
        JKFile.AssetsToSDCard("Database/mydata.db",JKFile.GetPublicPath()+"/APK");
    }

    private static void resetGuideV1(){
        // Puts "0" into HAIRCHANGE_GUIDE in the shared config file; HMReflect.resetguide writes
        // the same value by hand.
        CacheFile file=new CacheFile(JKFile.GetPublicPath()+"/APK/Config");
        file.put("HAIRCHANGE_GUIDE","0");
    }

    private static void resetGuideV2(){
        CacheFile file=new CacheFile(JKFile.GetPublicPath()+"/APK/Config");
        file.put("HAIRCHANGE_GUIDE","0");
    }

    private static void resetGuideV3(){
        CacheFile file=new CacheFile(JKFile.GetPublicPath()+"/APK/Config");
        file.put("HAIRCHANGE_GUIDE","0");
    }

    private static void copyDatabaseV4(){
        JKFile.AssetsToSDCard("Database/mydata.db",JKFile.GetPublicPath()+"/APK");
    }

    private static void copyDatabaseV5(){
        JKFile.AssetsToSDCard("Database/mydata.db", JKFile.GetPublicPath() + "/APK");
    }

    private static void copyDatabaseV6(){
        JKFile.AssetsToSDCard("Database/mydata.db", JKFile.GetPublicPath() + "/APK");
    }

    private static void copyDatabaseV7(){
        JKFile.AssetsToSDCard("Database/mydata.db", JKFile.GetPublicPath() + "/APK");
    }

    private static void upgradeDatabase(){
        // Opens the dye color database for writing and then calls onUpgrade directly with versions
        // 1 to 2, so that migration runs here no matter what version number is stored in the
        // database. The connection is closed afterwards.
        DyeColorDatabase helper=new DyeColorDatabase(JKDebug.hContext,null);
        SQLiteDatabase db=helper.getWritableDatabase();
        helper.onUpgrade(db,1,2);
        db.close();
    }

    private static void resetCache(){
        // Empties both the in-memory and the on-disk image caches, so images are fetched again
        // from their sources.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    private static void resetGuideV4(){
        CacheFile file=new CacheFile(JKFile.GetPublicPath()+"/APK/Config");
        file.put("HAIRCHANGE_GUIDE","0");
    }
}
