package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for the instance-id SDK (not served on Maven Central): hands out one push token per
 * process through a completed Task, whose listeners run on the main thread. While
 * {@code unavailable} is above zero, each request fails as the real service does when it can't be
 * reached, and counts it down.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    public static int unavailable = 0;
    /**
     * The SDK keeps its token across restarts until it is reset; here each process draws a new
     * one.
     */
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        if (unavailable > 0) {
            unavailable--;
            return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        }
        InstanceIdResult result = () -> token;
        return Tasks.forResult(result);
    }
}
