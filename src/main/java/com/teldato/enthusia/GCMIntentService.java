package com.teldato.enthusia;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * {@link IntentService} responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

    @SuppressWarnings("hiding")
    private static final String TAG = "===GCMIntentService===";

    public GCMIntentService() {
        // The sender id passed here is the one this service registers with; it comes from
        // CommonUtilities.
        super(CommonUtilities.SENDER_ID);
    }

    /**
     * Method called on device registered
     **/
    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.i(TAG, "Device registered: regId = " + registrationId);

        // Forwards each new registration id to the server, so the server can push to this device.
        EnthusiaActivity.sendRegistrationIdToServer(context, registrationId);
    }

    /**
     * Method called on device un registred
     * */
    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.i(TAG, "unregistered = " + registrationId);
    }

    /**
     * Method called on Receiving a new message
     * */
    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.i(TAG, "new message= " + intent);
        // notifies user
        GCMBroadcastReceiver.createNotification(context, intent.getStringExtra("message"));
    }

    /**
     * Method called on Error
     * */
    @Override
    protected void onError(Context context, String errorId) {
        Log.i(TAG, "Received error: " + errorId);

    }

    /**
     * Delegates to the base class, so retry behaviour stays the library default.
     */
    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        return super.onRecoverableError(context, errorId);
    }
}
