package com.mirivik.jswew;

class MainActivity$6$1 implements Runnable {
    final MainActivity$6 outer;

    MainActivity$6$1(MainActivity$6 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (!this.outer.mainActivity.succeeded[this.outer.val$requestId]) {
            this.outer.mainActivity.postToAll(this.outer.val$requestId, this.outer.val$params);
        }
    }
}
