package com.google.firebase.iid;

/** Stand-in for the instance-id SDK's result: the push token of this app instance. */
public interface InstanceIdResult {
    /**
     * The SDK's result also has getId().
     */
    String getToken();
}
