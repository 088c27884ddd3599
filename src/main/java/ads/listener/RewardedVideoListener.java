package ads.listener;

import org.json.JSONObject;

import sdk.mediation.data.PlacementInfo;

/**
 * The listener interface for rewarded video ads.
 */
public interface RewardedVideoListener extends BaseListener {

    /**
     * Used to notify the listener that the initialization process has failed.
     *
     * @param description (String) - Error description.
     */
    void onRVInitFail(String description);

    /**
     * Used to notify the listener that the initialization process has succeeded.
     *
     * @param placement - The rewarded video placement details.
     */
    void onRVInitSuccess(PlacementInfo placement);


    /**
     * Invoked when the ad fails to show.
     *
     * @param description (String) - Will contain the description of the error.
     */
    void onRVShowFail(String description);

    /**
     * Invoked when the video ad opens.
     */
    void onRVAdOpened();

    /**
     * Invoked when the video ad closes.
     */
    void onRVAdClosed();

    /**
     * Invoked when the video ad stops being available.
     */
    void onRVNoMoreOffers();

    /**
     * Invoked when the user gets credited.
     *
     * @param amount (int) - The number of credits the user received.
     */
    void onRVAdCredited(int amount);

    /**
     * Invoked when the user clicks on the video ad.
     */
    void onRVAdClicked();

    /**
     * Called when an event notification is received.
     * @param id - View ID
     * @param data - JSON object with the event data
     */
    void onRVEventNotificationReceived(String id, JSONObject data);
}
