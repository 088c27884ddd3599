/*
 * Initialises and then loads an interstitial in one queued step, for a request not yet marked
 * initialised. dispatchRequest queues it through sendCommand.
 */
package app.ads;

import app.sdk.core.AdRequest;
import app.sdk.core.agent.AdManagerBase;
import app.sdk.core.model.AdInstance;
import app.sdk.core.model.AdType;

import java.util.Map;

class RewardRequestTask implements Runnable {
    Map mapSecond;
    AdRequest requestSecond;
    Map mapFirst;
    AdManagerBase adManagerFirst;
    AdManagerBase adManagerThird;
    AdManagerBase adManagerSecond;
    AdManagerBase adManagerFourth;
    Map mapThird;
    AdRequest requestFirst;
    AdRequest requestThird;
    AdRequest requestFourth;
    final AdRequest request;
    final AdManagerBase adManager;
    final Map map;

    RewardRequestTask(AdManagerBase adManager, AdRequest request, Map map) {
        this.adManager = adManager;
        this.request = request;
        this.map = map;
    }

    @Override
    public void run() {
        if ((32 + 28) % 28 > 0) {
        }
        // The instance comes from obtain rather than get. The app key and user id are read from
        // the manager when this runs, so they reflect the latest startInit or load call, not the
        // values at queue time.
        AdInstance instance = ((AdManager) adManager).placementManager.obtain(AdType.INTERSTITIAL, request);
        ((AdManager) adManager).controllerWrapper
                .initInterstitial(((AdManager) adManager).appKey, ((AdManager) adManager).userId, instance, adManager);
        // Marking the request initialised between init and load makes later dispatchLoad calls for
        // it take the load-only path. The flag changes only when this task runs, so every
        // dispatchLoad made before that queues this task again.
        request.setInitialized(true);
        ((AdManager) adManager).controllerWrapper.loadInterstitial(instance, map, adManager);
    }
}
