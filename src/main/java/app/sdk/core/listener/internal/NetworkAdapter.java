/*
 * Adds two banner callbacks by placement id: load success, and load failure with a message.
 */
package app.sdk.core.listener.internal;

/**
 * Controller callbacks of the banner product.
 */
public interface NetworkAdapter extends AdListenerWrapper {
    void onBannerLoaded(String placementId);

    void onBannerLoadFailed(String placementId, String message);
}
