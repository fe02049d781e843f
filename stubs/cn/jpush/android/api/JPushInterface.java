package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JPush client, which no registry serves: there is no push server, so it keeps
 * the alias it is given and clears the app's own notifications. Every call is safe before init.
 */
public class JPushInterface {

    private static final String TAG = "JPush";
    private static String alias;

    public static void init(Context context) {
        Log.i(TAG, "push stand-in for " + context.getPackageName() + ": no messages will arrive");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** The alias set by the last setAlias, or null after deleteAlias. */
    public static String getAlias() {
        return alias;
    }

    public static void clearAllNotifications(Context context) {
        notificationManager(context).cancelAll();
    }

    public static void clearNotificationById(Context context, int notificationId) {
        notificationManager(context).cancel(notificationId);
    }

    private static NotificationManager notificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
