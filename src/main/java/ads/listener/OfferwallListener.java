package ads.listener;

import org.json.JSONObject;

/**
 * The listener interface for offerwall ads.
 */
public interface OfferwallListener {
    /**
     * Used to notify the listener that the offerwall was initiated successfully.
     */
    void onOfferwallInitSuccess();

    /**
     * Used to notify the listener that the initialization process has failed.
     * @param description (String) - Error description.
     */
    void onOfferwallInitFail(final String description);

    /**
     * Invoked when the wall opens.
     * @param placement (String) - The name of the placement.
     */
    void onOWShowSuccess(final String placement);

    /**
     * Invoked when the ad fails to show.
     * @param description (String) - Will contain the description of the error.
     */
    void onOWShowFail(final String description);

    /**
     * Invoked when credits were granted to the user.
     */
    boolean onOWAdCredited(int credits, int totalCredits, boolean hasTotal);

    /**
     * Invoked when ad fails to return credits.
     *
     * @param description (String) - Failure details.
     */
    void onGetOWCreditsFailed(final String description);


    /**
     * Invoked when the wall was closed.
     */
    void onOWAdClosed();

    /**
     * Invoked when an event notification is received from the offerwall.
     * @param id View ID
     * @param data sent in json format
     */
    void onOfferwallEventNotificationReceived(final String id, final JSONObject data);

    /**
     * Invoked for generic events from the offerwall.
     */
    void onOWGeneric(final String category, final String placement);
}
