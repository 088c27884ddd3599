/*
 * Process-wide singleton exposing a fixed log threshold of Log.INFO that nothing can change.
 */
package com.ironsource.sdk.controller;

import android.util.Log;

/**
 * The controller's settings: the lowest android.util.Log priority the ad facade logs.
 */
public class ControllerSettings {
    private static final ControllerSettings INSTANCE = new ControllerSettings();
    private final int logLevel = Log.INFO;

    public static ControllerSettings getInstance() {
        return INSTANCE;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
