package com.mirivik.jswew;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Response handler for one of several parallel requests; val$requestId indexes the outer
 * activity's per-request arrays.
 */
class MainActivity$7 extends AsyncHttpResponseHandler {
    final MainActivity outer;

    final MainActivity val$mainActivity;
    final int val$requestId;


    MainActivity$7(MainActivity outerActivity, MainActivity mainActivity, int requestId) {
        this.outer = outerActivity;
        this.val$mainActivity = mainActivity;
        this.val$requestId = requestId;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        ++this.val$mainActivity.failureCounts[this.val$requestId];
        // The dialog shows only when this slot's failure count equals expectedRequests exactly, so
        // it appears once and later failures pass it by.
        if (this.val$mainActivity.failureCounts[this.val$requestId] == outer.expectedRequests) {
            this.val$mainActivity.showErrorDialog();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (statusCode == 200) {
            String responseText = new String(responseBody);
            // Only the first successful response for a slot is processed; repeats are ignored.
            if (!this.val$mainActivity.responded[this.val$requestId]) {
                this.val$mainActivity.responded[this.val$requestId] = true;
                this.outer.sessionCount = 0;
                this.val$mainActivity.processResponse(responseText, true);
                this.outer.scheduleLoad();
            }
        } else {
            // Any non-200 success code counts as a failure, with a null Throwable.
            this.onFailure(statusCode, headers, responseBody, (Throwable)null);
        }

    }
}
