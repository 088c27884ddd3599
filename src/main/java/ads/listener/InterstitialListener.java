package ads.listener;

import org.json.JSONObject;

/**
 * Callbacks for the interstitial lifecycle: init, load, show, click, reward, close and event
 * notifications. Each failure callback carries a description.
 */
public interface InterstitialListener extends BaseListener {
    /**
     * Invoked when the initialization process has failed.
     * @param description - A string which represents the reason of initialization failure.
     */
    void onInterstitialInitFailed(final String description);

    /**
     * Invoked when the initialization process has succeeded.
     */
    void onInterstitialInitSuccess();

    /**
     * Invoked when the ad has successfully loaded.
     */
    void onInterstitialLoadSuccess();

    /**
     * Invoked when the ad load has failed.
     * @param description - A string which represents the reason of load failure.
     *
     */
    void onInterstitialLoadFailed(final String description);

    /**
     * Invoked when the ad has opened.
     */
    void onInterstitialOpen();

    /**
     * Invoked when the ad has failed to display.
     * @param description - A string which represents the reason of show failure.
     */
    void onInterstitialShowFailed(final String description);

    /**
     * Invoked when end user clicked on the interstitial ad.
     */
    void onInterstitialClick();

    /**
     * Invoked every time end user gets rewarded.
     */
    void onInterstitialAdRewarded(String placement, int rewardAmount);

    /**
     * Invoked when the ad has closed.
     */
    void onInterstitialClose();

    /**
     * Invoked when the ad has been shown; the success counterpart of onInterstitialShowFailed.
     */
    void onInterstitialShowSuccess();

    /**
     * Invoked when an event notification is received.
     * @param id - View ID
     * @param data - JSON object with the event data
     */
    void onInterstitialEventNotificationReceived(String id, JSONObject data);
}
