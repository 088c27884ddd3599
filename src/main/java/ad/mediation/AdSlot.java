/*
 * Adds error reporting to a progressive interstitial instance; messages go to the ERROR log at
 * level 3, prefixed by the instance's ad unit id.
 */
package ad.mediation;

import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.logging.Logger;
import ad.mediation.model.AdFlags;

/** A progressive interstitial instance as its auction walks them (InterstitialAdSlot). */
public abstract class AdSlot extends BaseAdAdapter {
    public AdSlot(AdFlags config, NetworkAdapter network) {
        super(config, network);
    }

    /** A problem of this instance in an auction round (it is then left out). */
    public void reportError(String message) {
        Logger.getInstance().log(LogCategory.ERROR, getAdUnitId() + ": " + message, 3);
    }
}
