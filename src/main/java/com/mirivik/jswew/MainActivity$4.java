package com.mirivik.jswew;

import android.content.DialogInterface;

class MainActivity$4 implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final MainActivity mainActivity;

    MainActivity$4(MainActivity activity, MainActivity mainActivity2) {
        this.activity = activity;
        this.mainActivity = mainActivity2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.runOnUiThread(new MainActivity$4$1(this, i));
    }
}
