/*
 * One load call for a demand-only interstitial, taking the network JSON, the instance and the
 * auction's server data.
 */
package ad.mediation;

import org.json.JSONObject;

/** A demand-only interstitial load with the auction's server data (answers as AdapterProvider). */
public interface BiddingAdapter extends ad.mediation.api.AdapterProvider {
    void loadInterstitialForBidding(JSONObject placement, DemandOnlyInterstitialAd instance, String serverData);
}
