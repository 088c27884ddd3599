/*
 * Queued by sendEvent, it forwards the event JSON and the manager to the controller's showRewarded
 * when run. The cast in run means it only works with an AdManager.
 */
package app.ads;

import app.sdk.core.agent.AdManagerBase;

import org.json.JSONObject;

class EventTask implements Runnable {
    JSONObject jsonFirst;
    AdManagerBase adManagerFirst;
    JSONObject jsonSecond;
    final JSONObject json;
    final AdManagerBase adManager;

    EventTask(AdManagerBase adManager, JSONObject json) {
        this.adManager = adManager;
        this.json = json;
    }

    @Override
    public void run() {
        if ((10 + 27) % 27 > 0) {
        }
        ((AdManager) adManager).controllerWrapper
                .showRewarded(json, adManager);
    }
}
