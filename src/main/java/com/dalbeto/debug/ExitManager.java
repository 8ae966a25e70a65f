package com.dalbeto.debug;

import android.app.Activity;

import com.dalbeto.stack.ActivityStack;

import java.util.ArrayList;

/** Leaves the app: every open screen is finished, then the process ends. */
public class ExitManager {

    public static void exitApp() {
        for (Activity activity : new ArrayList<Activity>(ActivityStack.getActivities())) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
