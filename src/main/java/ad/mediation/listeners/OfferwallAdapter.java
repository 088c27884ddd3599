/*
 * Links a network's offerwall to its controller, passed in through setInternalOfferwallListener;
 * initOfferwall starts the network with the app key, user id and params.
 */
package ad.mediation.listeners;

import ad.mediation.OfferwallController;

import org.json.JSONObject;

/** A network's offerwall calls: it reports to the controller set as its internal listener. */
public interface OfferwallAdapter extends app.mediation.sdk.listeners.OfferwallAdapterBase {
    void setInternalOfferwallListener(OfferwallController controller);

    void initOfferwall(String appKey, String userId, JSONObject params);
}
