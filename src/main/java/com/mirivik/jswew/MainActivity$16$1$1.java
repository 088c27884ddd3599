package com.mirivik.jswew;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import java.util.Timer;

class MainActivity$16$1$1 implements OnCompleteListener<InstanceIdResult> {
    final MainActivity$16$1 outer;

    MainActivity$16$1$1(MainActivity$16$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete(@NonNull Task<InstanceIdResult> task) {
        if (task.isSuccessful()) {
            String token = task.getResult().getToken();
            this.outer.outer.activity.onFcmToken(token);
        } else if (!this.outer.outer.activity.retryPending) {
            this.outer.outer.activity.onFcmToken("");
        } else {
            this.outer.outer.activity.retryPending = false;
            new Timer().schedule(new MainActivity$16$1$1$1(this), 10000L);
        }
    }
}
