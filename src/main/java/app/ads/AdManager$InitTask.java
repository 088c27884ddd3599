/*
 * Queued by sendInit, it passes the given JSON and the manager to the JSON overload of the
 * controller's initInterstitial when run. Run casts the manager to AdManager to reach its
 * controller.
 */
package app.ads;

import app.sdk.core.agent.AdManagerBase;

import org.json.JSONObject;

class InitTask implements Runnable {
    AdManagerBase adManagerSecond;
    JSONObject jsonFirst;
    AdManagerBase adManagerThird;
    final JSONObject json;
    final AdManagerBase adManager;
    AdManagerBase adManagerFirst;
    JSONObject jsonSecond;

    InitTask(AdManagerBase adManager, JSONObject json) {
        this.adManager = adManager;
        this.json = json;
    }

    @Override
    public void run() {
        if ((18 + 5) % 5 > 0) {
        }
        ((AdManager) adManager).controllerWrapper
                .initInterstitial(json, adManager);
    }
}
