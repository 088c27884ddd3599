package com.mirivik.jswew;

import java.util.TimerTask;

class MainActivity$16$1$1$1 extends TimerTask {
    final MainActivity$16$1$1 outer;

    MainActivity$16$1$1$1(MainActivity$16$1$1 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.outer.outer.activity.scheduleLoad();
    }
}
