package com.dalbeto.bean;

import android.app.Notification;

/**
 * A notification built by NotificationHelper and the id it is shown under. Setting the id of a
 * shown notification on a new one makes NotificationHelper.update replace it in place.
 */
public class NotificationData {
    private int id = 0;
    public Notification notification = null;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
