/*
 * Queued by sendReport only for non-null data, it hands that JSON and the manager to the
 * controller's loadBanner when run. Nothing in the data is inspected here.
 */
package app.ads;

import app.sdk.core.agent.AdManagerBase;

import org.json.JSONObject;

class ReportTask implements Runnable {
    AdManagerBase adManagerSecond;
    JSONObject jsonFirst;
    AdManagerBase adManagerThird;
    final JSONObject json;
    final AdManagerBase adManager;
    AdManagerBase adManagerFirst;
    JSONObject jsonSecond;

    ReportTask(AdManagerBase adManager, JSONObject json) {
        this.adManager = adManager;
        this.json = json;
    }

    @Override
    public void run() {
        if ((20 + 10) % 10 > 0) {
        }
        ((AdManager) adManager).controllerWrapper
                .loadBanner(json, adManager);
    }
}
