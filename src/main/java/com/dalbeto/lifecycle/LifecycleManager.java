package com.dalbeto.lifecycle;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

/**
 * Keeps the time each screen stays in the foreground: a screen reports its onResume and onPause,
 * and the pause logs how long it was shown.
 */
public class LifecycleManager {
    private static LifecycleManager instance = null;

    private Activity resumed = null;
    private long resumedAt = 0;

    public static LifecycleManager getInstance() {
        if (instance == null) {
            instance = new LifecycleManager();
        }
        return instance;
    }

    public void onResume(Activity activity) {
        resumed = activity;
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void onPause(Activity activity) {
        if (resumed == activity) {
            Log.d("LifecycleManager", activity.getClass().getSimpleName() + " shown "
                    + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
            resumed = null;
        }
    }
}
