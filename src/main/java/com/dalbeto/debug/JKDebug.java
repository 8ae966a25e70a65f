package com.dalbeto.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The library's start-up state: the application context (hContext) that the helpers use, and
 * whether this process went through the app's start screen.
 */
public class JKDebug {
    public static Context hContext = null;

    private static boolean activated = false;

    /**
     * Called from Application.onCreate. debugMode (0 in a release build) and reflectClass (the
     * class that holds the debug commands, see DebugInvoker) are the app's debug settings; this
     * build keeps only the context. A new process starts not activated.
     */
    public static void Init(int debugMode, Context context, String reflectClass) {
        hContext = context;
        activated = false;
    }

    /** Called by the start screen: from now on inner screens may be opened. */
    public static void Activation() {
        activated = true;
    }

    /**
     * Called in an inner screen's onCreate. When the process did not pass the start screen (the
     * system re-created this screen in a new process), the app is opened again from its start
     * screen, this screen is finished, and false is returned.
     */
    public static boolean CheckStatus(Activity activity) {
        if (activated) {
            return true;
        }
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(launch);
        }
        activity.finish();
        return false;
    }
}
