package com.google.android.gms.common.api;

/**
 * Stand-in for the Play Games sign-in client (a sign-in service, not available here):
 * connect() signs in at once.
 */
public class GoogleApiClient {

    private boolean connected;

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        // The SDK's client connects asynchronously and reports the outcome through its callbacks.
        connected = true;
    }
}
