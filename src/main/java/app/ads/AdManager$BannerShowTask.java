package app.ads;

import app.sdk.core.agent.AdManagerBase;
import app.sdk.core.model.AdInstance;

import java.util.Map;

/**
 * Queued by loadAd with an instance already resolved. It shows the interstitial through the
 * controller rather than loading it.
 */
class BannerShowTask implements Runnable {
    Map mapSecond;
    AdManagerBase adManagerSecond;
    final Map map;
    final AdManagerBase adManager;
    final AdInstance instance;
    AdManagerBase adManagerFirst;
    Map mapFirst;
    AdInstance instanceFirst;

    BannerShowTask(AdManagerBase adManager, AdInstance instance, Map map) {
        this.adManager = adManager;
        this.instance = instance;
        this.map = map;
    }

    @Override
    public void run() {
        if ((11 + 21) % 21 > 0) {
        }
        ((AdManager) adManager).controllerWrapper
                .showInterstitial(instance, map, adManager);
    }
}
