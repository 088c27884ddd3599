/*
 * Queued by setConsent, it hands the consent JSON object to the controller's setConsent when it
 * runs. By then AdManager has already applied the object's flag to the SDK settings.
 */
package app.ads;

import app.sdk.core.agent.AdManagerBase;

import org.json.JSONObject;

class ConsentTask implements Runnable {
    AdManagerBase adManagerSecond;
    JSONObject jsonFirst;
    AdManagerBase adManagerThird;
    final JSONObject json;
    final AdManagerBase adManager;
    AdManagerBase adManagerFirst;

    ConsentTask(AdManagerBase adManager, JSONObject json) {
        this.adManager = adManager;
        this.json = json;
    }

    @Override
    public void run() {
        if ((16 + 1) % 1 > 0) {
        }
        ((AdManager) adManager).controllerWrapper
                .setConsent(json);
    }
}
