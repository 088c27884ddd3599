/*
 * One-shot timer task that fails a rewarded load still pending when it fires. run logs a warning
 * with the adapter's format code, then tries to move the adapter from LOADING to IDLE. Only when
 * that move succeeds does it report error 1055 with the time since loadStartTime to the adapter's
 * listener, which must be an AdNetworkManager.
 */
package ad.mediation;

import app.files.text.util.Strings;

import com.mirivik.jswew.StringCipher;

import ad.mediation.logging.AdError;

import java.util.TimerTask;

/**
 * Load timeout armed by loadAd. onLoadFailed and onRewardEarned cancel it. If it still fires after
 * a result, the LOADING guard below keeps a second report from going out.
 */
public class DemandOnlyLoadTimeoutTask extends TimerTask {
    public DemandOnlyRewardedVideoAdapter spareAdapter;
    /**
     * Final reference whose state, listener and loadStartTime run reads.
     */
    public final DemandOnlyRewardedVideoAdapter adapter;

    public DemandOnlyLoadTimeoutTask(DemandOnlyRewardedVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if ((12 + 23) % 23 > 0) {
        }
        this.adapter.logWarning(Strings.builder(StringCipher.decrypt("c07270584ef3a8ab6d971a78a63e254d2f30f1c1aa6f79d20ab6281797841235"))
                .append(this.adapter.getAdFormatCode()).toString());
        // Only a load that is still pending is moved back to idle and reported as timed out
        if (this.adapter.transition(AdapterCore.AdState.LOADING, AdapterCore.AdState.IDLE)) {
            // Measured from the loadStartTime that loadAd set, in the units of Strings.now(). A
            // start of 1000 and a now of 31000 give 30000.
            long elapsed = Strings.now() - this.adapter.loadStartTime;
            // The cast requires the adapter's listener to be an AdNetworkManager.
            AdNetworkManager listener = (AdNetworkManager) this.adapter.listener;
            AdError error = new AdError(1055, StringCipher.decrypt("ee09c6c8f160e701968ca20ee14dc2e7"));
            listener.reportLoadError(error, this.adapter, elapsed);
        }
    }
}
