/*
 * Fires once on a Timer thread after the demand-only interstitial's load timeout. The failure,
 * code 1055, goes to the instance's listener cast to AdLoader, but only when tryChangeState
 * returns true for LOADING to IDLE.
 */
package ad.mediation;

import ad.mediation.logging.AdSession;
import com.mirivik.jswew.StringCipher;

import java.util.TimerTask;

/**
 * The load timeout of a demand-only interstitial (armed by its loadAd): a load still LOADING goes
 * back to IDLE and its manager gets the failure with the time since the load started.
 */
public class SessionStatusTask extends TimerTask {
    public final sdk.ads.core.AdObject ad;

    public SessionStatusTask(sdk.ads.core.AdObject ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        DemandOnlyInterstitialAd instance = (DemandOnlyInterstitialAd) ad;
        if (instance.tryChangeState(AdBase.State.LOADING, AdBase.State.IDLE)) {
            // A load started at 1000 ms with the task running at 4000 ms reports 3000.
            long elapsed = System.currentTimeMillis() - instance.loadStartTime;
            ((AdLoader) instance.listener).onLoadFailed(
                    new AdSession(1055, StringCipher.decode("ee09c6c8f160e701968ca20ee14dc2e7")), ad, elapsed);
        }
    }
}
