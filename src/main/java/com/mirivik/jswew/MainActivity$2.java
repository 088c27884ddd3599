package com.mirivik.jswew;

class MainActivity$2 extends Thread {
    final MainActivity activity;

    MainActivity$2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            sleep(10000L);
            this.activity.runOnUiThread(new MainActivity$2$1(this));
        } catch (Exception e) {
        }
    }
}
