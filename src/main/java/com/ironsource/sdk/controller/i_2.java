package com.ironsource.sdk.controller;

import android.util.Log;

/**
 * The controller's settings: the lowest android.util.Log priority the ad facade logs.
 */
public class i_2 {
    private static final i_2 INSTANCE = new i_2();
    private final int logLevel = Log.INFO;

    public static i_2 b() {
        return INSTANCE;
    }

    public int a() {
        return logLevel;
    }
}
