/*
 * Checks on Robolectric that a launch sends exactly one register request carrying the sender id,
 * that an id from a REGISTRATION broadcast arrives intact at a local RegistrationServer, and that
 * an unreachable server produces an error log.
 */
package com.teldato.enthusia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;

import com.teldato.enthusia.server.RegistrationServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EnthusiaActivityTest {

    private static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

    @Test
    public void launchRegistersOnceWithSenderId() {
        // setup takes the activity through create, start and resume, so the register call in
        // onCreate has run before the checks.
        Robolectric.buildActivity(EnthusiaActivity.class).setup();

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent register = app.getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
        assertEquals("com.google.android.gsf", register.getPackage());
        assertEquals(CommonUtilities.SENDER_ID, register.getStringExtra("sender"));
        // A second started service would mean registration ran twice.
        assertNull(app.getNextStartedService());
    }

    @Test
    public void registrationIdReachesTheServer() throws Exception {
        // Port 0 lets the server take a free port, which port() then reports for the URL.
        RegistrationServer server = new RegistrationServer(0);
        CommonUtilities.SERVER_URL = "http://localhost:" + server.port() + "/register";
        try {
            // The space and '&' in the id test app-side encoding and server-side decoding
            // together.
            PushHost.deliver(PushHost.broadcast(REGISTRATION).putExtra("registration_id", "id 1&2"));
            // deliver runs the service synchronously, so the POST has finished before this check.
            assertEquals(List.of("id 1&2"), server.ids);
        } finally {
            server.stop();
        }
    }

    @Test
    public void unreachableServerIsLogged() throws Exception {
        RegistrationServer server = new RegistrationServer(0);
        // Stopping the server first leaves the port with nothing listening, so the POST fails to
        // connect.
        server.stop();
        CommonUtilities.SERVER_URL = "http://localhost:" + server.port() + "/register";

        PushHost.deliver(PushHost.broadcast(REGISTRATION).putExtra("registration_id", "abc"));

        // The tag must match EnthusiaActivity's TAG exactly.
        assertTrue(ShadowLog.getLogsForTag("===EnthusiaActivity===").stream().anyMatch(l -> l.type == Log.ERROR));
    }
}
