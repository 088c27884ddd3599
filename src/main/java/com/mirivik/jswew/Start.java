/*
 * Holds a reference to the activity currently in the foreground. Stop's lifecycle methods set and
 * clear it, and Night reads it to reach MainActivity.
 */
package com.mirivik.jswew;

import android.app.Activity;
import android.app.Application;

public class Start extends Application {
    private Activity spareActivityA;
    private Activity spareActivityB;
    private Activity spareActivityC;
    private Activity spareActivityD;

    private Activity currentActivity = null;

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }
}
