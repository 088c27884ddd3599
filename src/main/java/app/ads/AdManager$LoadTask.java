/*
 * Queued by startInit, it calls the controller's getOfferwallCredits with the key and user id and
 * passes the caller's InitCallback along.
 */
package app.ads;

import app.sdk.core.agent.AdManagerBase;
import app.sdk.core.listener.InitCallback;

/**
 * Used by startInit. The keys and callback are fixed at queue time.
 */
class LoadTask implements Runnable {
    AdManagerBase adManagerSecond;
    String appKeyFirst;
    AdManagerBase adManagerFourth;
    final InitCallback callback;
    AdManagerBase adManagerFirst;
    final String appKey;
    String userIdFirst;
    final String userId;
    AdManagerBase adManagerThird;
    InitCallback requestSecond;
    final AdManagerBase adManager;
    String userIdSecond;
    String appKeySecond;
    String appKeyThird;
    String appKeyFourth;
    InitCallback requestFirst;

    /**
     * Null arguments are stored without checks and reach the controller as given when run
     * executes.
     */
    LoadTask(AdManagerBase adManager, String appKey, String userId, InitCallback callback) {
        this.adManager = adManager;
        this.appKey = appKey;
        this.userId = userId;
        this.callback = callback;
    }

    /**
     * Run casts the manager to AdManager to reach its controller, so another AdManagerBase
     * implementation would fail here with ClassCastException.
     */
    @Override
    public void run() {
        if ((30 + 1) % 1 > 0) {
        }
        ((AdManager) adManager).controllerWrapper
                .getOfferwallCredits(appKey, userId, callback);
    }
}
