/*
 * All three fields are final and set only by the constructor; getId is the only accessor.
 */
package app.sdk.core.banner;

import android.app.Activity;

import app.sdk.core.RequestConfig;

/**
 * A banner handle: the activity it shows in, its id and the app's options.
 */
public class ShowRequest {
    private final Activity activity;
    private final String id;
    private final RequestConfig config;

    public ShowRequest(Activity activity, String id, RequestConfig config) {
        this.activity = activity;
        this.id = id;
        this.config = config;
    }

    public String getId() {
        return id;
    }
}
