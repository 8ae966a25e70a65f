package com.dalbeto.lifecycle;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.lifecycle.filter.LifecycleFilter;

/**
 * Base of the helpers that must hear of every screen's resume and pause (push SDKs and the like).
 * A screen passes itself to onResume/onPause; after init, the hook's own onResume/onPause run
 * when shouldHandle accepts the filter given to init. Before init nothing runs.
 */
public abstract class ActivityLifecycleHook {
    private boolean initialized = false;
    private LifecycleFilter filter = null;

    public void init(LifecycleFilter filter) {
        this.filter = filter;
        this.initialized = true;
    }

    public void onResume(JKBaseActivity activity) {
        if (initialized && shouldHandle(filter)) {
            onResume((Activity) activity);
        }
    }

    public void onPause(JKBaseActivity activity) {
        if (initialized && shouldHandle(filter)) {
            onPause((Activity) activity);
        }
    }

    protected abstract boolean shouldHandle(LifecycleFilter filter);

    protected abstract void onResume(Activity activity);

    protected abstract void onPause(Activity activity);

    protected abstract void onFragmentResume(Fragment fragment);

    protected abstract void onFragmentPause(Fragment fragment);
}
