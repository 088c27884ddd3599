package com.mirivik.jswew;

class MainActivity$9$1 implements Runnable {
    final MainActivity$9 this$1;


    MainActivity$9$1(MainActivity$9 exitThread) {
        this.this$1 = exitThread;
    }

    public void run() {
        // Ends the whole process with status 0, from the UI thread.
        System.exit(0);
    }
}
