package com.mirivik.jswew;

class MainActivity$9 extends Thread {
    final MainActivity outer;


    MainActivity$9(MainActivity activity) {
        this.outer = activity;
    }

    public void run() {
        try {
            // Waits 400 ms off the UI thread before exiting; an interrupt skips the exit entirely.
            Thread.sleep(400L);
            this.outer.runOnUiThread(new MainActivity$9$1(this));
        } catch(InterruptedException e) {
            e.printStackTrace();
        }

    }
}
