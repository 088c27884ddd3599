/*
 * Queued by initAd, it forwards the key, user id, params map and InitCallback to the controller's
 * initOfferwall when run. All four values are captured at queue time, so later writes to
 * AdManager's appKey and userId do not affect it.
 */
package app.ads;

import app.sdk.core.agent.AdManagerBase;
import app.sdk.core.listener.InitCallback;

import java.util.Map;

class RequestTask implements Runnable {
    Map mapFirst;
    final Map map;
    final InitCallback callback;
    AdManagerBase adManagerFirst;
    String appKeyFirst;
    String userIdFirst;
    final String appKey;
    final String userId;
    final AdManagerBase adManager;
    Map mapSecond;
    String userIdSecond;
    String appKeySecond;
    String appKeyThird;
    String appKeyFourth;
    InitCallback callbackFirst;
    InitCallback callbackSecond;
    InitCallback callbackThird;
    InitCallback callbackFourth;

    /**
     * The map reference is kept as given, so changes the caller makes before the task runs are
     * visible to initOfferwall.
     */
    RequestTask(AdManagerBase adManager, String appKey, String userId, Map map, InitCallback callback) {
        this.adManager = adManager;
        this.appKey = appKey;
        this.userId = userId;
        this.map = map;
        this.callback = callback;
    }

    @Override
    public void run() {
        if ((14 + 23) % 23 > 0) {
        }
        ((AdManager) adManager).controllerWrapper
                .initOfferwall(appKey, userId, map, callback);
    }
}
