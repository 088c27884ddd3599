package com.mirivik.jswew;

import android.widget.FrameLayout;

class MainActivity$10$1 implements Runnable {
    final MainActivity$10 outer;

    MainActivity$10$1(MainActivity$10 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.activity.setContentView(R.layout.b62522c386);
        ((FrameLayout) this.outer.activity.findViewById(R.id.e2c429)).addView(this.outer.activity.overlay);
    }
}
