// Stand-in for Apache Cordova's org.apache.cordova.CordovaInterfaceImpl, taking a plain Activity as
// the pre-10 releases did (served cordova-android builds need AndroidX AppCompat).
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CordovaInterfaceImpl implements CordovaInterface {
    protected Activity activity;
    protected ExecutorService threadPool;
    protected CordovaPlugin activityResultCallback;

    public CordovaInterfaceImpl(Activity activity) {
        this.activity = activity;
        this.threadPool = Executors.newCachedThreadPool();
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        setActivityResultCallback(command);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        activityResultCallback = plugin;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /** Page events arrive here as "onPageStarted" / "onPageFinished" with the URL; "exit" closes the activity. */
    @Override
    public Object onMessage(String id, Object data) {
        if ("exit".equals(id))
            activity.finish();
        return null;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }
}
