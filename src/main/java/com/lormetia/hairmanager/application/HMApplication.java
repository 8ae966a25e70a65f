/*
 * Sets up process-wide services once when the application starts: after super.onCreate it
 * initializes the debug helper, gives the image loader an unlimited disk cache, runs the upgrade
 * step on a new version, copies a bundled database out of assets if absent, selects a platform
 * configuration, and attaches push and message listeners. The listeners work only through
 * singletons: the click handler reads JKSystem's current activity and UserSessionManager's login
 * state, and the message handler writes credits back into that session.
 */
package com.lormetia.hairmanager.application;

import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import java.io.File;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.im.callback.StatusListener;
import com.dalbeto.config.AppVersion;
import com.dalbeto.config.JKSystem;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.push.callback.PushEventListener;
import com.dalbeto.jpushim.JMessageManager;
import com.dalbeto.jpushim.JPushLifecycle;
import com.dalbeto.jpushim.JPushManager;
import com.dalbeto.json.JsonResponse;
import com.dalbeto.platform.PlatformManager;
import com.dalbeto.platform.config.PlatformConfig;
import com.lormetia.hairmanager.activity.HMMessageActivity_;
import com.lormetia.hairmanager.config.VersionUpgrader;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class HMApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        //初始化底层参数

        super.onCreate();

        // Runs first among the setup steps; the config class is passed as a fully qualified name
        // string, so moving or renaming that class needs this string changed too.
        JKDebug.Init(0, getApplicationContext(), "com.lormetia.hairmanager.config.HMReflect");
        // The disk cache is the folder that the settings measure and clean.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(getApplicationContext())
                .diskCache(new UnlimitedDiskCache(new File(JKFile.GetPublicCachePath() + "/JKCache/JKImage"))).build());

        //版本检测
        if (AppVersion.isNewVersion()) {
            //版本更新代码
            VersionUpgrader.upgrade();

            // Saved only after upgrade() returns, so if the upgrade throws, the stored version
            // stays old and the upgrade runs again on the next start.
            AppVersion.saveVersion();
        }

        //拷贝数据库到SDCard
        if (!JKFile.IsExists(JKFile.GetPublicPath() + "/APK/Database/mydata.db")) {
            // The checked path is the target folder plus the asset's relative path (…/APK +
            // /Database/mydata.db), so both strings must change together; an existing file is
            // never overwritten here.
            JKFile.AssetsToSDCard("Database/mydata.db", JKFile.GetPublicPath() + "/APK");
        }

        PlatformManager.getInstance().setPlatform(PlatformConfig.create("qq"));

        JPushLifecycle.getInstance().init(null);

        // A click opens the message screen from the current activity when logged in, calls
        // ReturnApp when logged out, and with no current activity starts the package's launch
        // intent carrying extras that name the message screen.
        JMessageManager.getInstance().setStatusListener(new StatusListener() {
            @Override
            public void onNotificationClick(String offineMsg) {
                JKBaseActivity vCurrentActivity = JKSystem.GetCurrentActivity();

                if (vCurrentActivity != null) {
                    if (UserSessionManager.getInstance().isLoggedIn()) {
                        //跳转到消息界面
                        Intent intent = new Intent(vCurrentActivity, HMMessageActivity_.class);

                        vCurrentActivity.StartActivity(intent);
                    } else {
                        //打开软件
                        JKSystem.ReturnApp();
                    }
                } else {
                    //打开软件并进入消息界面
                    Intent Package = JKDebug.hContext.getPackageManager().getLaunchIntentForPackage(JKSystem.GetPackageName());

                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity, and the click is then ignored.
                    if (Package != null) {
                        // NEW_TASK lets the launch work from a context outside any activity task;
                        // CLEAR_TOP removes activities above an existing instance of the target.
                        Package.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        Package.putExtra("JPush", true);
                        Package.putExtra("Activity", "HMMessageActivity");

                        JKDebug.hContext.startActivity(Package);
                    }
                }
            }
        });

        JPushManager.getInstance().setEventListener(new PushEventListener() {
            @Override
            public void onNotificationReceived(String strTitle, String strContent, String strData) {

            }

            @Override
            public void onMessageReceived(String strTitle, String strContent, String strData) {
                if (strData != null) {
                    JsonResponse m_pJsonResponse = new JsonResponse();

                    m_pJsonResponse.parse(strData);

                    // Only the "UpdateCredits" action is handled; any other action falls through
                    // the switch and the message is dropped.
                    switch (m_pJsonResponse.getString("action")) {
                        case "UpdateCredits":
                            if (UserSessionManager.getInstance().isLoggedIn()) {
                                // Applied only to a logged-in session; for example data
                                // {"action":"UpdateCredits","credits":"120"} sets the session
                                // credits to 120.
                                UserSessionManager.getInstance().setCredits(JKConvert.toInt(m_pJsonResponse.getString("credits")));
                            }
                            break;
                    }
                }
            }

            @Override
            public void onNotificationOpened(String strTitle, String strContent, String strData) {

            }
        });

    }
}
