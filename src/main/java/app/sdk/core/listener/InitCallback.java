package app.sdk.core.listener;

import ads.listener.OfferwallListener;

/**
 * The app's offerwall (init, credits, show-with-map) callbacks as the ad facade names them: ads.listener.OfferwallListener.
 */
public interface InitCallback extends OfferwallListener {
}
