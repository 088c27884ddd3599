/*
 * Resolves an instance's network adapter through SdkManager by network name, returning it only
 * when it implements AdProvider.
 */
package ad.mediation;

import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.logging.Logger;
import ad.mediation.model.AdRequest;

/**
 * Finds the adapter for an instance's network among those registered with SdkManager; null
 * means the instance cannot run. One selector under two names: the instance is an AdapterFactory.
 */
public class AdSelector {
    /**
     * Holds an AdapterFactory, so callers such as AdLoader can cast it and call create.
     */
    public static AdSelector instance = new AdapterFactory();

    public AdProvider select(AdRequest request, int timeoutMs, boolean demandOnly) {
        Object adapter = SdkManager.getInstance().getAdapter(request.networkName);
        return adapter instanceof AdProvider ? (AdProvider) adapter : null;
    }

    /** Looks the adapter up ahead of the instances that need it, logging whether it is there. */
    public void prepareAdapter(AdRequest request, int timeoutMs) {
        // Logged at level 1 either way; the result is not kept, so select runs again when an
        // instance needs the adapter.
        Logger.getInstance().log(LogCategory.INTERNAL, request.networkName
                + (select(request, timeoutMs, false) != null ? " adapter ready" : " adapter missing"), 1);
    }
}
