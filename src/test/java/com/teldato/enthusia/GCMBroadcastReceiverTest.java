/*
 * Sends a RECEIVE broadcast through PushHost and checks the resulting notification: the app name
 * as title, the message as text, and a content intent that opens EnthusiaActivity.
 */
package com.teldato.enthusia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GCMBroadcastReceiverTest {

    @Test
    public void pushedMessageShowsAsNotificationThatOpensTheApp() {
        PushHost.deliver(PushHost.broadcast("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Finals at six"));

        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) relies on the fresh test application holding no earlier notification.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The title comes from R.string.app_name, so renaming that resource breaks this check.
        assertEquals("Enthusia", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Finals at six", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(EnthusiaActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
