/*
 * Starts push registration each time the activity is created, and, through the static
 * sendRegistrationIdToServer, POSTs a registration id to CommonUtilities.SERVER_URL as the
 * URL-encoded form field regId.
 */
package com.teldato.enthusia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import com.google.android.gcm.GCMRegistrar;

/**
 * The app's start: registers the phone for push messages.
 */
public class EnthusiaActivity extends Activity {

    private static final String TAG = "===EnthusiaActivity===";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This only asks for an id. The id comes back later as a REGISTRATION broadcast, so
        // nothing here waits for it or stores it.
        GCMRegistrar.register(this, CommonUtilities.SENDER_ID);
    }

    /**
     * POSTs the registration id to the app's server; runs on GCMIntentService's worker thread.
     */
    public static void sendRegistrationIdToServer(Context context, String registrationId) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(CommonUtilities.SERVER_URL).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                // Encoding keeps spaces and '&' from splitting the form, for example "id 1&2" goes
                // out as regId=id+1%262.
                out.write(("regId=" + URLEncoder.encode(registrationId, "UTF-8")).getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            connection.disconnect();
            if (status != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "Server refused regId: HTTP " + status);
            }
        } catch (Exception e) {
            // Any failure, such as a refused connection, is only logged, and the id is neither
            // retried nor kept.
            Log.e(TAG, "Could not send regId to server", e);
        }
    }
}
