package app.sdk.core.listener;

import ads.listener.InterstitialListener;

/**
 * The app's interstitial callbacks as the ad facade names them: ads.listener.InterstitialListener.
 */
public interface InterstitialCallback extends InterstitialListener {
}
