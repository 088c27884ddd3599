package ad.mediation;

import com.mirivik.jswew.StringCipher;

import app.framework.core.util.ArgChecks;

import java.util.TimerTask;

public class LoadTimeoutTask extends TimerTask {
  public final InterstitialAd ad;

  public LoadTimeoutTask(InterstitialAd ad) {
    this.ad = ad;
  }

  @Override
  public void run() {
    cancel();
    // Only an ad still INITIALIZING when the timeout expires is failed. An init that already succeeded
    // or errored is left untouched, so a late firing does nothing.
    if (ad.state == AdInstance.AdState.INITIALIZING && ad.listener != null) {
      ad.setState(AdInstance.AdState.FAILED);
      ((AdManager) ad.listener).onInitFailed(ArgChecks.newInitError(
        StringCipher.decrypt("118d6f80a52bb48c593c41b477970cf7"),
        StringCipher.decrypt("e79d75ef3e809fd43385a89aabdd3bae")), ad);
    }
  }
}
