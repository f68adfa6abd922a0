package com.teldato.enthusia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the push service's part for the tests and the start: sends its broadcasts to the app
 * and runs the GCMIntentService that they start.
 */
final class PushHost {

    private PushHost() {
    }

    static Intent broadcast(String action) {
        return new Intent(action).addCategory("com.teldato.enthusia");
    }

    /** Sends the broadcast to the app and runs the service that GCMBroadcastReceiver starts. */
    static void deliver(Intent broadcast) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(broadcast);
        // sendBroadcast only queues the broadcast. Idling the main looper runs onReceive, which
        // starts the service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        // Robolectric does not run started services itself, so the service is built here and
        // handles the intent synchronously.
        Robolectric.buildIntentService(GCMIntentService.class, started).create().handleIntent();
    }
}
