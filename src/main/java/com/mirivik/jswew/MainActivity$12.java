package com.mirivik.jswew;

import java.util.Timer;
import java.util.TimerTask;

class MainActivity$12 extends TimerTask {
    final MainActivity activity;

    MainActivity$12(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.syncCookies();
        this.activity.elapsedTime += 5.0F;
        if (this.activity.elapsedTime >= this.activity.nextShortCheck) {
            this.activity.periodicCheck();
            this.activity.nextShortCheck = this.activity.elapsedTime + 60.0F;
        }
        if (this.activity.elapsedTime >= this.activity.nextLongCheck) {
            Timer timer = new Timer();
            timer.schedule(new MainActivity$12$1(this), 500L);
            this.activity.nextLongCheck = this.activity.elapsedTime + 300.0F;
        }
    }
}
