package com.mirivik.jswew;

import java.util.TimerTask;

class MainActivity$12$1 extends TimerTask {
    final MainActivity$12 outer;

    MainActivity$12$1(MainActivity$12 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.activity.logProgress();
    }
}
