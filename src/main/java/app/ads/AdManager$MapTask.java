/*
 * Queued by sendMap, it forwards the given map to the controller's showOfferwall when run. The
 * same map reference is passed; it is not copied here.
 */
package app.ads;

import app.sdk.core.agent.AdManagerBase;

import java.util.Map;

class MapTask implements Runnable {
    AdManagerBase adManagerFirst;
    final Map map;
    AdManagerBase adManagerSecond;
    Map mapFirst;
    AdManagerBase adManagerThird;
    final AdManagerBase adManager;

    MapTask(AdManagerBase adManager, Map map) {
        this.adManager = adManager;
        this.map = map;
    }

    @Override
    public void run() {
        if ((29 + 17) % 17 > 0) {
        }
        ((AdManager) adManager).controllerWrapper
                .showOfferwall(map);
    }
}
