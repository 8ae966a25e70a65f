package com.dalbeto.config;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.debug.ExitManager;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.stack.ActivityStack;

import java.io.File;
import java.util.List;

/**
 * The app's view of the device: the current screen, package and version, screen size, keyboard,
 * network, clipboard, browser and installer. Everything goes through JKDebug.hContext, so
 * JKDebug.Init must have run.
 */
public class JKSystem {

    /** The topmost open JKBaseActivity, or null when none is open. */
    public static JKBaseActivity GetCurrentActivity() {
        List<Activity> activities = ActivityStack.getActivities();
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i) instanceof JKBaseActivity) {
                return (JKBaseActivity) activities.get(i);
            }
        }
        return null;
    }

    public static String GetPackageName() {
        return JKDebug.hContext.getPackageName();
    }

    /** The app's label from the manifest. */
    public static String GetApplicationName() {
        PackageManager pm = JKDebug.hContext.getPackageManager();
        return JKDebug.hContext.getApplicationInfo().loadLabel(pm).toString();
    }

    /** The manifest's versionCode, or 0 when the package cannot be read. */
    public static int GetVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /** The manifest's versionName, or "" when the package cannot be read. */
    public static String GetVersionString() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        try {
            return JKDebug.hContext.getPackageManager().getPackageInfo(JKDebug.hContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static float GetDensity() {
        return JKDebug.hContext.getResources().getDisplayMetrics().density;
    }

    /**
     * The screen size in pixels as seen in the given orientation: 1 (portrait) gives the short side
     * as x and the long side as y, any other value (landscape) the other way round.
     */
    public static Point GetScreenOrientation(int orientation) {
        DisplayMetrics dm = JKDebug.hContext.getResources().getDisplayMetrics();
        int small = Math.min(dm.widthPixels, dm.heightPixels);
        int large = Math.max(dm.widthPixels, dm.heightPixels);
        if (orientation == 1) {
            return new Point(small, large);
        }
        return new Point(large, small);
    }

    /** Sets the current screen's requested orientation (an ActivityInfo.SCREEN_ORIENTATION_ value). */
    public static void SetSceenOrientation(int orientation) {
        JKBaseActivity activity = GetCurrentActivity();
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    /** The height of the system status bar in pixels, 0 when the system defines none. */
    public static int GetStatusHeight() {
        Resources res = JKDebug.hContext.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Keeps the current screen's text at the normal size whatever font size the system is set to. */
    public static void SetDefaultFontSize() {
        Context context = GetCurrentActivity();
        if (context == null) {
            context = JKDebug.hContext;
        }
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    public static void OpenKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) JKDebug.hContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void CloseKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) JKDebug.hContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Puts the text on the clipboard. */
    public static void Copy(String text) {
        ClipboardManager cm = (ClipboardManager) JKDebug.hContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(GetApplicationName(), text));
    }

    /** True when a network connection is up. */
    public static boolean IsNetwork() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected();
    }

    /** True when the connection in use is Wi-Fi. */
    public static boolean IsWifi() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) JKDebug.hContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static void OpenBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        JKDebug.hContext.startActivity(intent);
    }

    /** Brings the app to the front as its launcher icon does: its task if it has one, else a new start. */
    public static void ReturnApp() {
        Intent launch = JKDebug.hContext.getPackageManager().getLaunchIntentForPackage(GetPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            JKDebug.hContext.startActivity(launch);
        }
    }

    /** True when the file at path is an Android package that the system can read. */
    public static boolean IsPackage(String path) {
        if (!new File(path).isFile()) {
            return false;
        }
        return JKDebug.hContext.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }

    /**
     * Opens the system installer for the package file. From Android 7 the file is handed over
     * through the app's FileProvider (authority: package name + ".fileprovider"). With exitApp the
     * app is left once the installer is open. Returns false when the installer could not be
     * started.
     */
    public static boolean InstallPackage(String path, boolean exitApp) {
        try {
            File file = new File(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(JKDebug.hContext, GetPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            JKDebug.hContext.startActivity(intent);
        } catch (Exception e) {
            return false;
        }
        if (exitApp) {
            ExitManager.exitApp();
        }
        return true;
    }

    /** Deletes what the app keeps in its cache and files folders and its downloads and HTTP cache. */
    public static void ClearData() {
        deleteChildren(JKDebug.hContext.getCacheDir());
        deleteChildren(JKDebug.hContext.getExternalCacheDir());
        deleteChildren(JKDebug.hContext.getFilesDir());
        deleteChildren(new File(JKFile.GetPublicCachePath() + "/JKCache"));
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
