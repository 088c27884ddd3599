package com.mirivik.jswew;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Map;
import java.util.Queue;

class MainActivity$19 extends AsyncHttpResponseHandler {
    final MainActivity activity;
    final Queue val$reservedServers;
    final Map val$data;

    MainActivity$19(MainActivity activity, Queue queue, Map map) {
        this.activity = activity;
        this.val$reservedServers = queue;
        this.val$data = map;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, byte[] bArr, Throwable th) {
        String server = (String) this.val$reservedServers.poll();
        if (server != null) {
            this.activity.sendNext(this.val$data, server, this.val$reservedServers);
        }
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, byte[] bArr) {
        if (i == 200) {
            this.activity.handleResponse(new String(bArr));
        } else {
            onFailure(i, headerArr, bArr, null);
        }
    }
}
