package com.dalbeto.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.dalbeto.bean.NotificationData;
import com.dalbeto.debug.JKDebug;

/**
 * Builds the app's status-bar notifications and shows, replaces and removes them. A shown
 * notification gets a new id; update shows a NotificationData in place of the one with its id.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "JKNotification";

    private static NotificationHelper instance = null;

    private int lastId = 0;

    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    /**
     * A text notification. onlyAlertOnce keeps a replacement quiet; autoCancel removes it when
     * tapped; openApp makes a tap open the app.
     */
    public NotificationData create(boolean onlyAlertOnce, int smallIcon, int largeIcon, String ticker,
                                   String title, String text, boolean sound, boolean vibrate,
                                   boolean autoCancel, boolean openApp) {
        Notification.Builder builder = builder(onlyAlertOnce, smallIcon, largeIcon, ticker, title, sound, vibrate, openApp);
        builder.setContentText(text);
        builder.setAutoCancel(autoCancel);
        return data(builder);
    }

    /** A progress notification (progress of max); it stays until it is cancelled or replaced. */
    public NotificationData createProgress(boolean onlyAlertOnce, int smallIcon, int largeIcon, String ticker,
                                           String title, int max, int progress, boolean indeterminate,
                                           boolean sound, boolean vibrate) {
        Notification.Builder builder = builder(onlyAlertOnce, smallIcon, largeIcon, ticker, title, sound, vibrate, false);
        builder.setProgress(max, progress, indeterminate);
        builder.setOngoing(true);
        return data(builder);
    }

    /** Shows the notification under a new id, which is set on it and returned. */
    public int show(NotificationData data) {
        data.setId(++lastId);
        manager().notify(data.getId(), data.notification);
        return data.getId();
    }

    /** Shows the notification in place of the one shown under its id. */
    public void update(NotificationData data) {
        manager().notify(data.getId(), data.notification);
    }

    public void cancel(NotificationData data) {
        manager().cancel(data.getId());
    }

    private Notification.Builder builder(boolean onlyAlertOnce, int smallIcon, int largeIcon, String ticker,
                                         String title, boolean sound, boolean vibrate, boolean openApp) {
        Context context = JKDebug.hContext;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager().createNotificationChannel(channel);
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(smallIcon);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        builder.setTicker(ticker);
        builder.setContentTitle(title);
        builder.setOnlyAlertOnce(onlyAlertOnce);
        builder.setWhen(System.currentTimeMillis());
        int defaults = 0;
        if (sound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        builder.setDefaults(defaults);
        if (openApp) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) {
                builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
        }
        return builder;
    }

    private NotificationData data(Notification.Builder builder) {
        NotificationData data = new NotificationData();
        data.notification = builder.build();
        return data;
    }

    private NotificationManager manager() {
        return (NotificationManager) JKDebug.hContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
