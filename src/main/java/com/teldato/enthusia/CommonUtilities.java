package com.teldato.enthusia;

/**
 * Holds the GCM sender id, read by GCMIntentService when it is constructed, and the app's server address.
 */
public final class CommonUtilities {

    // GCM sender id
    static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    // The app's server, which keeps the registration ids it is sent
    static String SERVER_URL = "http://localhost:8080/register";

    
}
