package ad.mediation;

import com.mirivik.jswew.StringCipher;

import app.framework.core.util.ArgChecks;

import java.util.Date;
import java.util.TimerTask;

public class ShowTimeoutTask2 extends TimerTask {
  public final ad.mediation.InterstitialAd ad;

  public ShowTimeoutTask2(ad.mediation.InterstitialAd ad) {
    this.ad = ad;
  }

  @Override
  public void run() {
    cancel();
    // Only an ad still LOADING, whose show was neither reported nor failed, is marked SHOWING and
    // reported.
    if (((AdInstance) ad).state == AdInstance.AdState.LOADING && ((InterstitialAd) (Object) ad).listener != null) {
      ((AdInstance) ad).setState(AdInstance.AdState.SHOWING);
      // Milliseconds since loadAd stamped loadStartTime, for example about 5000 with a 5-second
      // timeout.
      long elapsed = new Date().getTime() - ((InterstitialAd) (Object) ad).loadStartTime;
      ((AdManager) ((InterstitialAd) (Object) ad).listener).tryShowAd(ArgChecks.newShowError(
        StringCipher.decrypt("118d6f80a52bb48c593c41b477970cf7")),
          ad, elapsed);
    }
  }
}
