package com.mirivik.jswew;

import java.util.Map;

class MainActivity$6 extends Thread {
    final MainActivity activity;
    final MainActivity mainActivity;
    final int val$requestId;
    final Map val$params;

    MainActivity$6(MainActivity activity, MainActivity mainActivity2, int i, Map map) {
        this.activity = activity;
        this.mainActivity = mainActivity2;
        this.val$requestId = i;
        this.val$params = map;
    }

    @Override
    public void run() {
        try {
            sleep(4500L);
            this.activity.runOnUiThread(new MainActivity$6$1(this));
        } catch (Exception unused) {
        }
    }
}
