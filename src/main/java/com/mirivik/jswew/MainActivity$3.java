package com.mirivik.jswew;

import android.net.Uri;

import org.json.JSONObject;

class MainActivity$3 implements Move.CompletionHandler {
    final MainActivity activity;
    final int val$tryCount;

    MainActivity$3(MainActivity activity, int i) {
        this.activity = activity;
        this.val$tryCount = i;
    }

    @Override
    public void onComplete(Move move) {
        if (move != null) {
            try {
                JSONObject appLinkJson = move.getAppLinkJson();
                this.activity.runOnUiThread(new MainActivity$3$1(this, appLinkJson));
            } catch (Exception unused) {
            }
        }
        Uri uri = this.activity.resolveUri(move);
        this.activity.retryUri(uri, this.val$tryCount);
    }
}
