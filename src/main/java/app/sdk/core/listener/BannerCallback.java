package app.sdk.core.listener;

import ads.listener.BannerListener;

/**
 * The app's banner callbacks as the ad facade names them: ads.listener.BannerListener.
 */
public interface BannerCallback extends BannerListener {
}
