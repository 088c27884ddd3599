package com.mirivik.jswew;

import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the deferred app-link SDK's result (the SDK is not in the tree): the link data a
 * campaign left for this install, as JSON with its target URL. The fetch asks the app's server
 * (here the stand-in backend) on a background thread and hands the handler null when there is none.
 */
public class Move {
    private static final String TAG = "Move";
    private final JSONObject appLinkJson;

    public interface CompletionHandler {
        void onComplete(Move move);
    }

    Move(JSONObject appLinkJson) {
        this.appLinkJson = appLinkJson;
    }

    public JSONObject getAppLinkJson() {
        return appLinkJson;
    }

    public Uri getTargetUri() {
        String target = appLinkJson.optString("target_url", "");
        return target.equals("") ? null : Uri.parse(target);
    }

    public static void fetchDeferredAppLinkData(final String server, final CompletionHandler handler) {
        new Thread(() -> {
            Move move = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(server + "/applink").openConnection();
                InputStream input = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = input.read(buffer)) > 0; ) body.write(buffer, 0, n);
                JSONObject json = new JSONObject(body.toString("UTF-8"));
                if (json.has("target_url")) move = new Move(json);
            } catch (Exception e) {
                Log.w(TAG, "no deferred app link", e);
            }
            handler.onComplete(move);
        }).start();
    }
}
