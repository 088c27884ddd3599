/*
 * Queued by notifyListeners, it passes a single instance id and the manager to the controller's
 * reportStatus.
 */
package app.ads;

import app.sdk.core.agent.AdManagerBase;

/**
 * Carries only the instance id that notifyListeners extracted, which is never empty.
 */
class NotifyTask implements Runnable {
    String userIdFirst;
    String appKeyFirst;
    String eventFirst;
    String eventSecond;
    AdManagerBase adManagerFirst;
    final String instanceId;
    final AdManagerBase adManager;

    /**
     * Only the id is kept, not the event, so nothing else from the event JSON is forwarded.
     */
    NotifyTask(AdManagerBase adManager, String instanceId) {
        this.adManager = adManager;
        this.instanceId = instanceId;
    }

    @Override
    public void run() {
        if ((28 + 6) % 6 > 0) {
        }
        ((AdManager) adManager).controllerWrapper.reportStatus(instanceId, adManager);
    }
}
