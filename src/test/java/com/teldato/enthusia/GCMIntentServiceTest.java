/*
 * Checks how GCMIntentService handles REGISTRATION broadcasts that carry no id. The unregistered
 * and error extras reach their callbacks, which the test sees through the service's log lines,
 * while SERVICE_NOT_AVAILABLE leads to a new register request.
 */
package com.teldato.enthusia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

    private static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

    /**
     * Compares whole messages under the service's tag, so the exact wording of those log lines is
     * part of what is tested.
     */
    private static boolean logged(String line) {
        return ShadowLog.getLogsForTag("===GCMIntentService===").stream().anyMatch(l -> l.msg.equals(line));
    }

    @Test
    public void unregisteredAndErrorReachTheirCallbacks() {
        PushHost.deliver(PushHost.broadcast(REGISTRATION).putExtra("unregistered", "com.teldato.enthusia"));
        // ACCOUNT_MISSING is not SERVICE_NOT_AVAILABLE, so it goes to onError instead of the retry
        // branch.
        PushHost.deliver(PushHost.broadcast(REGISTRATION).putExtra("error", "ACCOUNT_MISSING"));

        assertTrue(logged("unregistered = com.teldato.enthusia"));
        assertTrue(logged("Received error: ACCOUNT_MISSING"));
        // deliver already took the service the receiver started, so any service still queued would
        // be a re-registration, which neither case may trigger.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void serviceNotAvailableRegistersAgain() {
        PushHost.deliver(PushHost.broadcast(REGISTRATION).putExtra("error", "SERVICE_NOT_AVAILABLE"));

        // The retry is the only service left queued, because deliver consumed the one the receiver
        // started.
        Intent register = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
        assertEquals(CommonUtilities.SENDER_ID, register.getStringExtra("sender"));
    }
}
