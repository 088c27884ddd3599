package app.ads;

import app.sdk.core.agent.AdManagerBase;

/**
 * Carries only the string that notifyListeners extracted, which is never empty.
 */
class NotifyTask implements Runnable {
    String userIdFirst;
    String appKeyFirst;
    String eventFirst;
    String eventSecond;
    AdManagerBase adManagerFirst;
    final String event;
    final AdManagerBase adManager;

    NotifyTask(AdManagerBase adManager, String event) {
        this.adManager = adManager;
        this.event = event;
    }

    @Override
    public void run() {
        if ((28 + 6) % 6 > 0) {
        }
        ((AdManager) adManager).controllerWrapper.reportStatus(event, adManager);
    }
}
