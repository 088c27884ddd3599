/*
 * Queued by loadBanner after the banner instance is registered. It passes the captured key, user
 * id and instance to the controller's initBanner when run.
 */
package app.ads;

import app.sdk.core.agent.AdManagerBase;
import app.sdk.core.model.AdInstance;

class LoadBannerTask implements Runnable {
    String appKeySecond;
    AdInstance instanceSecond;
    AdManagerBase adManagerSecond;
    AdInstance instanceFirst;
    AdManagerBase adManagerFirst;
    String appKeyFirst;
    String appKeyThird;
    String userIdFirst;
    AdInstance instanceThird;
    AdInstance instanceFourth;
    final String appKey;
    final String userId;
    final AdInstance instance;
    final AdManagerBase adManager;

    /**
     * Values are held from construction, so later writes to the manager's appKey or userId do not
     * reach this task.
     */
    LoadBannerTask(AdManagerBase adManager, String appKey, String userId, AdInstance instance) {
        this.adManager = adManager;
        this.appKey = appKey;
        this.userId = userId;
        this.instance = instance;
    }

    @Override
    public void run() {
        if ((12 + 12) % 12 > 0) {
        }
        ((AdManager) adManager).controllerWrapper.initBanner(appKey, userId, instance, adManager);
    }
}
