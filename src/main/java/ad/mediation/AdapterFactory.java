/*
 * Looks up the network's registered adapter by name and returns it only when it is an
 * sdk.ads.core.NetworkAdapter, otherwise null.
 */
package ad.mediation;

import ad.mediation.model.AdRequest;

/** The adapter selector as the demand-only managers call it (see AdSelector). */
public class AdapterFactory extends AdSelector {
    public sdk.ads.core.NetworkAdapter create(AdRequest request, int tags, boolean demandOnly) {
        Object adapter = SdkManager.getInstance().getAdapter(request.networkName);
        return adapter instanceof sdk.ads.core.NetworkAdapter ? (sdk.ads.core.NetworkAdapter) adapter : null;
    }
}
