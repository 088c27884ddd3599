package com.mirivik.jswew;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class MainActivity$5 extends AsyncHttpResponseHandler {
    final MainActivity activity;
    final MainActivity mainActivity;
    final int val$requestId;
    final int val$finalServerIndex;

    MainActivity$5(MainActivity activity, MainActivity mainActivity2, int i, int i2) {
        this.activity = activity;
        this.mainActivity = mainActivity2;
        this.val$requestId = i;
        this.val$finalServerIndex = i2;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, byte[] bArr, Throwable th) {
        this.mainActivity.failureCounts[this.val$requestId] = this.mainActivity.failureCounts[this.val$requestId] + 1;
        if (this.mainActivity.failureCounts[this.val$requestId] == this.activity.serverCount) {
            this.mainActivity.showErrorDialog();
        }
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, byte[] bArr) {
        if (i == 200) {
            String result = new String(bArr);
            if (!this.mainActivity.succeeded[this.val$requestId]) {
                this.mainActivity.succeeded[this.val$requestId] = true;
                this.activity.serverIndex = this.val$finalServerIndex;
                this.mainActivity.applyResult(result, true);
                this.activity.scheduleLoad();
            }
            return;
        }
        onFailure(i, headerArr, bArr, null);
    }
}
