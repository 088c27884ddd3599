package com.mirivik.jswew;

import java.util.TimerTask;

class MainActivity$16 extends TimerTask {
    final MainActivity activity;

    MainActivity$16(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new MainActivity$16$1(this));
    }
}
