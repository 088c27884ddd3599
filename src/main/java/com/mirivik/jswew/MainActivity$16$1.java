package com.mirivik.jswew;

import com.google.firebase.iid.FirebaseInstanceId;

class MainActivity$16$1 implements Runnable {
    final MainActivity$16 outer;

    MainActivity$16$1(MainActivity$16 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (!this.outer.activity.tokenRequested) {
            if (!this.outer.activity.cachedToken.equals("")) {
                this.outer.activity.tokenRequested = true;
                this.outer.activity.onFcmToken(this.outer.activity.cachedToken);
                return;
            }
        }
        this.outer.activity.tokenRequested = true;
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new MainActivity$16$1$1(this));
    }
}
