package com.mirivik.jswew;

class MainActivity$4$1 implements Runnable {
    final MainActivity$4 outer;
    final int val$which;

    MainActivity$4$1(MainActivity$4 outer, int i) {
        this.outer = outer;
        this.val$which = i;
    }

    @Override
    public void run() {
        int i = this.val$which;
        if (i != -2) {
            if (i == -1) {
                this.outer.mainActivity.sendInstallData(41);
            }
            return;
        }
        this.outer.mainActivity.reportFailure();
    }
}
