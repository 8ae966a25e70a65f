package com.dalbeto.stack;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens of the app, oldest first. JKBaseActivity pushes itself when it is created and
 * removes itself when it is destroyed, so the last entry is the screen on top.
 */
public class ActivityStack {
    private static final ArrayList<Activity> activities = new ArrayList<Activity>();

    public static List<Activity> getActivities() {
        return activities;
    }

    public static void push(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }
}
