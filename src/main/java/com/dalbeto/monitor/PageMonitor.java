package com.dalbeto.monitor;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.util.HashMap;

/**
 * The fragment counterpart of LifecycleManager: a page reports its onResume and onPause, and the
 * pause logs how long the page was shown.
 */
public class PageMonitor {
    private static PageMonitor instance = null;

    private final HashMap<Fragment, Long> resumedAt = new HashMap<Fragment, Long>();

    public static PageMonitor getInstance() {
        if (instance == null) {
            instance = new PageMonitor();
        }
        return instance;
    }

    public void onPageResume(Fragment page) {
        resumedAt.put(page, SystemClock.elapsedRealtime());
    }

    public void onPagePause(Fragment page) {
        Long at = resumedAt.remove(page);
        if (at != null) {
            Log.d("PageMonitor", page.getClass().getSimpleName() + " shown "
                    + (SystemClock.elapsedRealtime() - at) + " ms");
        }
    }
}
