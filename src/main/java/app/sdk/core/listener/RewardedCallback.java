package app.sdk.core.listener;

import ads.listener.RewardedVideoListener;

/**
 * The app's rewarded callbacks as the ad facade names them: ads.listener.RewardedVideoListener.
 */
public interface RewardedCallback extends RewardedVideoListener {
}
