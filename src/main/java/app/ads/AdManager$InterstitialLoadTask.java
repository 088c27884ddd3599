/*
 * Queued by loadRewarded right after the rewarded instance is registered. It initialises that
 * instance through the controller's initRewarded, using the app key and user id captured when it
 * was queued.
 */
package app.ads;

import app.sdk.core.agent.AdManagerBase;
import app.sdk.core.model.AdInstance;

class InterstitialLoadTask implements Runnable {
    String userIdSecond;
    AdInstance instanceThird;
    String appKeyFirst;
    AdInstance instanceFirst;
    AdInstance instanceSecond;
    String appKeySecond;
    final String appKey;
    String userIdFirst;
    final String userId;
    final AdInstance instance;
    final AdManagerBase adManager;
    AdManagerBase adManagerFirst;
    String userIdThird;
    String userIdFourth;
    String appKeyThird;
    String appKeyFourth;

    /**
     * Key and user id are fixed here, so a later call that overwrites AdManager's appKey or userId
     * does not change what this task sends.
     */
    InterstitialLoadTask(AdManagerBase adManager, String appKey, String userId, AdInstance instance) {
        this.adManager = adManager;
        this.appKey = appKey;
        this.userId = userId;
        this.instance = instance;
    }

    @Override
    public void run() {
        if ((1 + 23) % 23 > 0) {
        }
        ((AdManager) adManager).controllerWrapper.initRewarded(appKey, userId, instance, adManager);
    }
}
