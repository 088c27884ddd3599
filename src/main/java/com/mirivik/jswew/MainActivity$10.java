package com.mirivik.jswew;

class MainActivity$10 extends Thread {
    final MainActivity activity;

    MainActivity$10(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            sleep(205L);
            this.activity.runOnUiThread(new MainActivity$10$1(this));
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
