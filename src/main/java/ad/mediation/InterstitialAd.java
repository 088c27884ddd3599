package ad.mediation;

import com.mirivik.jswew.StringCipher;

import app.files.base.util.Strings;

import ad.mediation.adapters.InitEvents;
import ad.mediation.adapters.InterstitialEvents;
import ad.mediation.adapters.InterstitialNetwork;
import ad.mediation.diagnostics.AdError;
import ad.mediation.logging.LogTags;
import ad.mediation.model.AdRequest;
import ad.mediation.model.ConfigRecord;
import ad.mediation.util.SessionTracker;

import java.util.Date;
import java.util.Iterator;
import java.util.Timer;

import org.json.JSONObject;

/**
 * One interstitial placement. Init and load are each guarded by their own timer, and adapter
 * callbacks are forwarded to the manager only while listener is set.
 */
public class InterstitialAd extends AdInstance implements InterstitialEvents, InitEvents {
  public int timeoutSeconds;
  public long loadStartTime;
  public JSONObject adConfig;
  public app.ads.mediation.adapters.ManagerListener listener;

  public InterstitialAd(app.ads.mediation.model.AdRequest request, int timeoutSeconds) {
    super(request);
    adConfig = ((AdRequest) request).config;
    // roundShowLimit, sessionShowLimit and limit fall back to 99 when the config lacks the key.
    roundShowLimit = adConfig.optInt(
      StringCipher.decrypt("21e26304083b719879f96b67ac5e7b73f47fbabfb323556741d79aa97461f536"),
      99);
    this.sessionShowLimit = adConfig.optInt(
      StringCipher.decrypt("edbade95231329540b09a0be96a2dd4e1425034f5dff7989dccbaea324f066aa"),
      99);
    this.limit = adConfig.optInt(
      StringCipher.decrypt("fc8f1ee701f2db2aa35dcb197a58fd50"),
      99);
    adUnitId = ((AdRequest) request).adUnitId;
    sdkVersion = ((AdRequest) request).sdkVersion;
    this.timeoutSeconds = timeoutSeconds;
  }

  public void onLoadFailed(app.ads.mediation.diagnostics.AdError error) {
    if (listener != null) {
      AdManager manager = (AdManager) listener;
      manager.logger.log(LogTags.LogCategory.EVENT,
        instanceName + StringCipher.decrypt("eb294f0b5f6fbbf077a27bdfc1c557e0d29a9f06f3c49e5ff1c5ee459030665d")
          + error + StringCipher.decrypt("a301908db0100676a7b872130fe3eeed"), 1);
      manager.sendInstanceEvent(2203, this, new Object[][] {
        { StringCipher.decrypt("0291a1779a169210346f3eb9aed41491"), ((AdError) error).code }
      }, true);
      // When any instance is READY, a load failure is not passed to adController. Another ad is
      // requested instead.
      manager.isShowing = false;
      manager.onAdStateChanged(this);
      Iterator iterator = manager.instances.iterator();
      while (iterator.hasNext()) {
        if (((AdInstance) iterator.next()).state == AdState.READY) {
          /* another ad instance is being shown: load the next ad instead of reporting the failure */
          manager.isLoading = true;
          app.ads.mediation.model.ConfigRecord record = manager.currentConfig;
          // With no currentConfig, an empty id is passed to showAd.
          manager.showAd(record == null ? "" : ((ConfigRecord) record).adId);
          return;
        }
      }

      manager.adController.onLoadFailed(error);
    }
  }

  public void onInterstitialInitSuccess() {
    // The init timer is cancelled before the state check, so it stops even if this callback comes
    // late.
    cancelInitTimeout();
    if (state == AdState.INITIALIZING) {
      setState(AdState.QUEUED);
      if (listener != null) {
        ((AdManager) listener).onInitSuccess(this);
      }
    }
  }

  public void onAdOpened() {
    if (listener != null) {
      AdManager manager = (AdManager) listener;
      manager.logger.log(LogTags.LogCategory.EVENT,
        Strings.concat(new StringBuilder(), instanceName,
          StringCipher.decrypt("eb294f0b5f6fbbf077a27bdfc1c557e0befb5925ac8faaaf995517b5bb65395f")), 1);
      manager.sendInstanceEvent(2006, this, null, true);

      manager.adController.onAdOpened();
    }
  }

  public void onAdClosed() {
    if (listener != null) {
      AdManager manager = (AdManager) listener;
      manager.logger.log(LogTags.LogCategory.EVENT,
        Strings.concat(new StringBuilder(), instanceName,
          StringCipher.decrypt("eb294f0b5f6fbbf077a27bdfc1c557e02bd903e537706a9781ab53f0dfd71ada")), 1);
      manager.sendInstanceEvent(2005, this, null, true);

      manager.adController.onAdClosed();
    }
  }

  public void onAdShown() {
    cancelLoadTimeout();
    // A load result counts only once, while the ad is still LOADING. The load timeout may already
    // have moved it to SHOWING.
    if (state == AdState.LOADING && listener != null) {
      long elapsed = Strings.now() - loadStartTime;
      ((AdManager) listener).onLoadSuccess(this, elapsed);
    }
  }

  public void onAdClicked() {
    if (listener != null) {
      AdManager manager = (AdManager) listener;
      manager.logger.log(LogTags.LogCategory.EVENT,
        Strings.concat(new StringBuilder(), instanceName,
          StringCipher.decrypt("eb294f0b5f6fbbf077a27bdfc1c557e03899555de6e4c4502f2285b550dc2c6e")), 1);
      manager.isShowing = false;
      // The session depth is read before resetCount counts this close, so the event carries the
      // closes before this one.
      int sessionDepth = ((SessionTracker) SessionTracker.instance()).getCount(2);

      manager.sendInstanceEvent(2204, this, new Object[][] {
        { StringCipher.decrypt("deb2252dc4c540a588693ca936fc8093"), sessionDepth }
      }, true);
      ((SessionTracker) SessionTracker.instance()).resetCount(2);

      manager.adController.onAdClicked();
    }
  }

  public void onAdDismissed() {
    if (listener != null) {
      AdManager manager = (AdManager) listener;
      manager.logger.log(LogTags.LogCategory.EVENT,
        Strings.concat(new StringBuilder(), instanceName,
          StringCipher.decrypt("eb294f0b5f6fbbf077a27bdfc1c557e0b0e090fee9f7b88f6bc7df6d8e3435341425034f5dff7989dccbaea324f066aa")),
        1);
      manager.sendInstanceEvent(2202, this, null, true);
      boolean foundReady = false;
      // Every READY instance is reported to the manager, not just the first one.
      for (AdInstance instance : manager.instances) {
        if (instance.state == AdState.READY) {
          manager.onAdStateChanged(instance);
          foundReady = true;
        }
      }

      // Expired ads are reset only when no READY instance was found and this one was held back.
      if (!foundReady) {
        if (state == AdState.DISMISSED || state == AdState.EXPIRED || state == AdState.PENDING) {
          manager.resetExpiredAds();
        }
      }

      // Active ads are requeued on every dismissal, whether or not expired ads were reset.
      manager.requeueAds();

      manager.adController.onAdDismissed();
    }
  }

  public void onShowFailed(app.ads.mediation.diagnostics.AdError error) {
    // As in onAdShown, the load timer is cancelled first, and only a still LOADING ad is reported.
    cancelLoadTimeout();
    if (state == AdState.LOADING && listener != null) {
      long elapsed = Strings.now() - loadStartTime;
      ((AdManager) listener).onLoadFailed(error, this, elapsed);
    }
  }

  public void onAdError(app.ads.mediation.diagnostics.AdError error) {
    // An error counts as a load failure only while INITIALIZING. Errors arriving after load or timeout
    // are dropped.
    cancelInitTimeout();
    if (state == AdState.INITIALIZING) {
      setState(AdState.FAILED);
      if (listener != null) {
        ((AdManager) listener).onInitFailed(error, this);
      }
    }
  }

  public void onAdImpression() {
    if (listener != null) {
      ((AdManager) listener).logger.log(LogTags.LogCategory.EVENT,
        Strings.concat(new StringBuilder(), instanceName,
          StringCipher.decrypt("eb294f0b5f6fbbf077a27bdfc1c557e027f9f3de8afe93dd101027364978740f")), 1);
    }
  }

  /**
   * Returns the instance to QUEUED with its round's show count cleared, so it can be loaded again.
   */
  @Override
  public void reset() {
    roundShowCount = 0;
    setState(AdState.QUEUED);
  }

  @Override
  public String getNetworkName() {
    return StringCipher.decrypt("47bee1142f4fc5f648060724aa06812c");
  }

  public void initAndLoad(String accountId, String appId) {
    try {
      // Any earlier init timer is cancelled first, so only one init timeout is pending per
      // instance.
      cancelInitTimeout();
      initTimer = new Timer();
      // The delay is computed in int milliseconds, so 30 gives 30000. A negative result makes
      // schedule throw, and that is recorded through setError.
      initTimer.schedule(new LoadTimeoutTask(this), timeoutSeconds * 1000);
    } catch (Exception e) {
      String message = e.getLocalizedMessage();
      setError(StringCipher.decrypt("af0e731699b9aadd098506229a063b64"), message);
    }

    // Without a network the init timer is still armed, so the init ends through LoadTimeoutTask.
    if (network != null) {
      network.addInterstitialListener(this);
      logger.log(LogTags.LogCategory.LOAD,
          Strings.concat(new StringBuilder(),
              instanceName, StringCipher.decrypt("ead5e274f1dcfdb31ea947ca5106dbdd69abce9da522eb595deaccfde7fbb747")),
          1);
      ((InterstitialNetwork) network).initInterstitial(accountId, appId, adConfig, this);
    }
  }

  public void loadAd() {
    try {
      // Any earlier load timer is replaced, so only one load timeout is pending at a time.
      cancelLoadTimeout();
      loadTimer = new Timer();
      loadTimer.schedule(new InterstitialLoadTimeoutTask(this), timeoutSeconds * 1000);
    } catch (Exception e) {
      String message = e.getLocalizedMessage();
      setError(StringCipher.decrypt("7217bf515abc96e68adab73563c6db9f"), message);
    }

    if (network != null) {
      logger.log(LogTags.LogCategory.LOAD,
              Strings.concat(new StringBuilder(),
                      instanceName, StringCipher.decrypt("a4daa1d0341806f79756e760286260a269abce9da522eb595deaccfde7fbb747")),
              1);
      // loadStartTime is stamped only when a network exists. Elapsed times for this show are
      // measured from it.
      loadStartTime = new Date().getTime();
      ((InterstitialNetwork) network).loadInterstitial(adConfig, this);
    }
  }
}
