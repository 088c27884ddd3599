package app.sdk.core;

import app.sdk.core.listener.internal.AdEventListener;
import app.sdk.core.listener.internal.InterstitialListener;
import app.sdk.core.listener.internal.NetworkAdapter;

/**
 * Receives every controller callback: the rewarded, interstitial and banner product listeners (each
 * with the shared AdListenerWrapper callbacks).
 */
public interface ControllerListener extends InterstitialListener, AdEventListener, NetworkAdapter {
}
