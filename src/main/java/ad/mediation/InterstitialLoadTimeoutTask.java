/*
 * Timer task that, when it fires, cancels itself and fails an interstitial load still in LOADING.
 * It reports to the ad's AdManager with the milliseconds since loadStartTime.
 */
package ad.mediation;

import com.mirivik.jswew.StringCipher;

import app.framework.core.util.ArgChecks;

import java.util.Date;
import java.util.TimerTask;

public class InterstitialLoadTimeoutTask extends TimerTask {
  public final InterstitialAd ad;

  public InterstitialLoadTimeoutTask(InterstitialAd ad) {
    this.ad = ad;
  }

  @Override
  public void run() {
    // cancel() comes first so the task does not run again, even if it was scheduled to repeat.
    cancel();
    // Only an ad still LOADING, whose load was neither reported nor failed, is marked SHOWING and
    // reported.
    if (ad.state == AdInstance.AdState.LOADING && ad.listener != null) {
      // Moved out of LOADING before the report, so a load callback that arrives afterwards no
      // longer finds LOADING.
      ad.setState(AdInstance.AdState.SHOWING);
      // Milliseconds since loadAd stamped loadStartTime, for example about 5000 with a 5-second
      // timeout.
      long elapsed = new Date().getTime() - ad.loadStartTime;
      ((AdManager) ad.listener).onLoadFailed(ArgChecks.newLoadError(
        StringCipher.decrypt("118d6f80a52bb48c593c41b477970cf7")),
          ad, elapsed);
    }
  }
}
