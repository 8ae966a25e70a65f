/*
 * Lifecycle hook that forwards every activity resume and pause to JPushInterface, accepts all
 * filters and ignores fragment events. getInstance returns one shared instance, created on first
 * use.
 */
package com.dalbeto.jpushim;

import android.app.Activity;
import android.support.v4.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.dalbeto.lifecycle.ActivityLifecycleHook;
import com.dalbeto.lifecycle.filter.LifecycleFilter;

public class JPushLifecycle extends ActivityLifecycleHook {
    private static JPushLifecycle instance = null;

    public static JPushLifecycle getInstance()
    {
        if (instance == null)
            instance = new JPushLifecycle();

        return instance;
    }

    @Override
    protected boolean shouldHandle(LifecycleFilter filter) {
        // Returning true for every filter means no activity is excluded.
        return true;
    }

    @Override
    protected void onFragmentPause(Fragment fragment) {}

    @Override
    protected void onFragmentResume(Fragment fragment) {}

    @Override
    protected void onResume(Activity activity) {
        JPushInterface.onResume(activity);
    }

    @Override
    protected void onPause(Activity activity) {
        JPushInterface.onPause(activity);
    }
}
