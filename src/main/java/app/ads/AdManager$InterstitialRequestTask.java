/*
 * Queued by loadInterstitial after the interstitial instance is registered. It runs the
 * controller's four-argument initInterstitial with the key, user id and instance captured when the
 * task was built.
 */
package app.ads;

import app.sdk.core.agent.AdManagerBase;
import app.sdk.core.model.AdInstance;

class InterstitialRequestTask implements Runnable {
    String userIdFirst;
    String appKeySecond;
    String userIdSecond;
    AdInstance instanceFirst;
    AdManagerBase adManagerFirst;
    AdInstance instanceSecond;
    AdManagerBase adManagerSecond;
    AdManagerBase adManagerThird;
    String appKeyFirst;
    final String appKey;
    final String userId;
    final AdInstance instance;
    AdManagerBase adManagerFourth;
    final AdManagerBase adManager;
    String userIdThird;
    String userIdFourth;

    /**
     * Capturing the values here keeps this task independent of the appKey and userId that later
     * load calls write onto the manager.
     */
    InterstitialRequestTask(AdManagerBase adManager, String appKey, String userId, AdInstance instance) {
        this.adManager = adManager;
        this.appKey = appKey;
        this.userId = userId;
        this.instance = instance;
    }

    @Override
    public void run() {
        if ((21 + 8) % 8 > 0) {
        }
        ((AdManager) adManager).controllerWrapper.initInterstitial(appKey, userId, instance, adManager);
    }
}
