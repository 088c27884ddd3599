package com.mirivik.jswew;

import android.net.Uri;

class MainActivity$1 implements Runnable {
    final MainActivity activity;
    final Uri val$targetUri;
    final int val$tryCount;

    MainActivity$1(MainActivity activity, Uri targetUri, int tryCount) {
        this.activity = activity;
        this.val$targetUri = targetUri;
        this.val$tryCount = tryCount;
    }

    @Override
    public void run() {
        if (this.val$targetUri != null) {
            this.activity.parseQuery(this.val$targetUri);
            this.activity.sendEventPair(StringCipher.decrypt("2851f9c347c7beb3bd22f6df03dbf61bf4a47dee554568592434a5093c8b861f") + this.val$tryCount, this.val$targetUri.toString());
        }
        this.activity.isLoading = false;
        if (!(this.val$tryCount == 1 || this.val$targetUri != null)) {
            return;
        }
        this.activity.sendInstallData(this.val$tryCount);
    }
}
