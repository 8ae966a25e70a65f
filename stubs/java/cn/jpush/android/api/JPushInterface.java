// Stand-in for JPush's cn.jpush.android.api.JPushInterface (Jiguang push SDK: a closed service with
// native code that no registry serves). No push server here: a push reaches the app as the broadcast
// the real SDK sends to the app's receiver (actions cn.jpush.android.intent.*, extras cn.jpush.android.*).
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class JPushInterface {
    private static boolean debugMode = false;
    private static int latestNotificationNumber = 5;
    private static boolean pushStopped = false;
    private static String registrationId = null;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        if (maxNum >= 1)
            latestNotificationNumber = maxNum;
    }

    /** The id this install is reached by; made once and kept in the app's preferences, like the SDK's. */
    public static String getRegistrationID(Context context) {
        if (registrationId != null)
            return registrationId;
        SharedPreferences prefs = context == null ? null : context.getSharedPreferences("cn.jpush.android", Context.MODE_PRIVATE);
        if (prefs != null)
            registrationId = prefs.getString("registration_id", null);
        if (registrationId == null) {
            StringBuilder id = new StringBuilder();
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 19; i++)
                id.append(Character.forDigit(random.nextInt(16), 16));
            registrationId = id.toString();
            if (prefs != null)
                prefs.edit().putString("registration_id", registrationId).apply();
        }
        return registrationId;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    // The SDK's usage statistics: nothing to report to here.
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void reportNotificationOpened(Context context, String msgId) {
    }
}
