/*
 * Loads an interstitial for a request that is already marked initialised. It is queued by
 * startLoad; when it runs, it looks up the registered interstitial by the request id and asks the
 * controller to load it with the queued params.
 */
package app.ads;

import app.sdk.core.AdRequest;
import app.sdk.core.agent.AdManagerBase;
import app.sdk.core.model.AdInstance;
import app.sdk.core.model.AdType;

import java.util.Map;

class BannerRequestTask implements Runnable {
    Map mapFirst;
    Map mapSecond;
    AdRequest requestFirst;
    AdRequest requestSecond;
    AdRequest requestThird;
    AdManagerBase adManagerFirst;
    final AdManagerBase adManager;
    final AdRequest request;
    final Map map;

    BannerRequestTask(AdManagerBase adManager, AdRequest request, Map map) {
        this.adManager = adManager;
        this.request = request;
        this.map = map;
    }

    @Override
    public void run() {
        if ((25 + 2) % 2 > 0) {
        }
        // With no interstitial registered under that id, the task ends without loading anything or
        // calling any listener.
        AdInstance instance = ((AdManager) adManager).placementManager.get(AdType.INTERSTITIAL, request.getId());
        if (instance != null) {
            ((AdManager) adManager).controllerWrapper.loadInterstitial(instance, map, adManager);
        }
    }
}
