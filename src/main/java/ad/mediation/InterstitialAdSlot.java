/*
 * Thin AdSlot subclass that passes its flags and MediationAdapter to the AdSlot constructor
 * unchanged.
 */
package ad.mediation;

import ad.mediation.model.AdFlags;

/** A progressive interstitial instance: its flags (bidding or not), network adapter and network JSON (extras). */
public class InterstitialAdSlot extends AdSlot {
    public InterstitialAdSlot(AdFlags config, MediationAdapter network) {
        super(config, network);
    }
}
