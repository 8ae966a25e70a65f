package com.dalbeto.config;

/**
 * The version code the app last ran as, kept in ConfigStore. It reads 0 until saveVersion has run
 * once, so a first start counts as a new version.
 */
public class AppVersion {
    private static final String KEY = "JK_APP_VERSIONCODE";

    public static int getLastVersionCode() {
        return (int) ConfigStore.getLong(KEY);
    }

    /** True when the installed version code differs from the saved one. */
    public static boolean isNewVersion() {
        return getLastVersionCode() != JKSystem.GetVersionCode();
    }

    public static void saveVersion() {
        ConfigStore.putLong(KEY, JKSystem.GetVersionCode());
    }
}
