package com.mirivik.jswew;

class MainActivity$2$1 implements Runnable {
    final MainActivity$2 outer;

    MainActivity$2$1(MainActivity$2 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.activity.retryRequest();
    }
}
