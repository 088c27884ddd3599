package com.mirivik.jswew;

import java.util.Map;
import java.util.TimerTask;

class MainActivity$14 extends TimerTask {
    final MainActivity activity;
    final Map val$data;
    final boolean val$foreground;

    MainActivity$14(MainActivity activity, Map map, boolean z) {
        this.activity = activity;
        this.val$data = map;
        this.val$foreground = z;
    }

    @Override
    public void run() {
        this.activity.loadWhenReady(this.activity.getMapValue(this.val$data, StringCipher.decrypt("891538efd419952e0aae58f2f0dc3f57"), ""), this.val$foreground);
    }
}
