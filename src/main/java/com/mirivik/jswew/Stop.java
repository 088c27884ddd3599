/*
 * Base activity that registers itself as Start's current activity in onCreate and onResume and
 * clears that registration in onPause and onDestroy. The three receive methods are empty hooks
 * that subclasses may override.
 */
package com.mirivik.jswew;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public class Stop extends Activity {

    protected Start app;
    protected Start spareAppA;
    protected Start spareAppB;
    protected Start spareAppC;

    private void noOp(char x2, float e, String y, short z2) {double z = 107 * 188 + 188;}
    private void noOp(short x2, char z2, String y, float e) {double z = 107 * 188 + 188;}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (Start) getApplicationContext();
        app.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        clearCurrentActivity();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        app.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        clearCurrentActivity();
        super.onDestroy();
    }

    /**
     * The registration is cleared only if it still points at this activity. Without this check,
     * when the next activity's onResume runs before this activity's onPause, the new registration
     * would be erased.
     */
    private void clearCurrentActivity() {
        if (this.equals(app.getCurrentActivity())) {
            app.setCurrentActivity(null);
        }
    }

    public void onTokenReceived(String fcmToken) {
    }

    public void onPayloadReceived(Map<String, Object> pushData) {
    }

    public void onExtrasReceived(Map<String, String> extras) {
    }
}
