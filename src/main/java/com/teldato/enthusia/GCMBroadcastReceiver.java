/*
 * Passes every broadcast it receives to GCMIntentService unchanged. The static createNotification
 * turns a pushed message text into a notification.
 */
package com.teldato.enthusia;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the push service's broadcasts to GCMIntentService, and shows pushed messages.
 */
public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // setClass changes the received intent and returns it, so the service gets the original
        // action and extras, which this receiver never inspects.
        context.startService(intent.setClass(context, GCMIntentService.class));
    }

    /**
     * Shows the message as a notification that opens the app and clears itself.
     */
    public static void createNotification(Context context, String message) {
        Intent open = new Intent(context, EnthusiaActivity.class);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, 0))
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new message replace the previous notification instead of
        // adding another.
        manager.notify(0, notification);
    }
}
