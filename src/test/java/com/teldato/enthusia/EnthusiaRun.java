/*
 * Runs the whole flow once as a JUnit test and prints each stage. It shows the sender id of the
 * register request, the ids the local server holds after a REGISTRATION broadcast carrying the
 * regId property, and the title and text of the notifications after a RECEIVE broadcast carrying
 * the message property. Built-in defaults apply when either property is absent.
 */
package com.teldato.enthusia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.teldato.enthusia.server.RegistrationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: mvn -q test -Dtest=EnthusiaRun -DregId=... -Dmessage=...
 * Launches the app on Robolectric, with the server stand-in and PushHost playing the push service.
 */
@RunWith(RobolectricTestRunner.class)
public class EnthusiaRun {

    @Test
    public void run() throws Exception {
        RegistrationServer server = new RegistrationServer(0);
        CommonUtilities.SERVER_URL = "http://localhost:" + server.port() + "/register";
        try {
            Robolectric.buildActivity(EnthusiaActivity.class).setup();
            Application app = RuntimeEnvironment.getApplication();
            // Taking the register request off the started-service queue here is required, because
            // deliver builds GCMIntentService from the next started service, which would otherwise
            // be this request.
            System.out.println("registering with sender id: "
                    + shadowOf(app).getNextStartedService().getStringExtra("sender"));

            PushHost.deliver(PushHost.broadcast("com.google.android.c2dm.intent.REGISTRATION")
                    .putExtra("registration_id", System.getProperty("regId", "demo-registration-id")));
            // The POST already finished inside deliver, and ids is filled on the server's handler
            // thread, which is why it is a thread-safe list.
            System.out.println("ids kept by the server: " + server.ids);

            PushHost.deliver(PushHost.broadcast("com.google.android.c2dm.intent.RECEIVE")
                    .putExtra("message", System.getProperty("message", "Hello from the server")));
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // Because createNotification always uses id 0, at most one notification is listed.
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                System.out.println("notification: " + notification.extras.getString(Notification.EXTRA_TITLE)
                        + " - " + notification.extras.getString(Notification.EXTRA_TEXT));
            }
        } finally {
            // Stopping in finally frees the port even when a step throws.
            server.stop();
        }
    }
}
