/*
 * Wraps one network interstitial and relays the network's callbacks to the AdLoader held in
 * listener. loadAd guards the state, stamps loadStartTime, arms a SessionStatusTask timeout and
 * asks the adapter for a plain or bidding load. onShow and onShowFailed then cancel that timeout
 * and end the running load, reporting the time since loadStartTime. The other callbacks log, send
 * numbered events through the loader and count in AdStats under getAdKey. Every callback casts
 * listener to AdLoader, and most cast errors to AdSession, so callers must pass those types.
 */
package ad.mediation;

import sdk.util.text.helpers.Strings;
import sdk.ads.core.NetworkAdapter;
import sdk.ads.core.errors.AdError;
import sdk.ads.core.model.AdRequestSpec;
import sdk.ads.core.listeners.AdListener;
import com.mirivik.jswew.StringCipher;
import java.util.List;
import ad.mediation.logging.AdSession;
import ad.mediation.logging.LogTags;
import ad.mediation.logging.Logger;
import ad.mediation.model.AdFlags;
import ad.mediation.model.AdRequest;
import ad.mediation.api.AdapterProvider;
import ad.mediation.api.InterstitialListener;
import ad.mediation.session.SessionTracker;

/**
 * Interstitial wrapper that forwards network callbacks to the AdLoader held in listener, logs each
 * one and records it in AdStats. Its state moves from IDLE to LOADING, then to SHOWN or back to
 * IDLE.
 */
public class DemandOnlyInterstitialAd extends AdBase implements InterstitialListener {
  public AdListener unusedListener;

  /**
   * Cast to AdLoader in every callback, so anything else makes the callbacks throw
   * ClassCastException.
   */
  public AdListener listener;

  /**
   * Written by loadAd when a load starts; onShow and onShowFailed subtract it from Strings.time()
   * to get the elapsed load time.
   */
  public long loadStartTime;

  public long cachedTimeA;
  public long cachedTimeB;
  public long cachedTimeC;

  public DemandOnlyInterstitialAd(String appId, String appKey, AdRequestSpec request, AdListener listener,
                                  int loadTimeoutSeconds, NetworkAdapter network) {
    // The request is cast to AdRequest, so callers must pass one; its unitId goes into the AdFlags
    // config.
    super(new AdFlags(request, ((AdRequest)request).unitId), network);

    // Both fields are assigned before the adapter is initialised with this object as its callback,
    // so a callback during init finds them set.
    this.listener = listener;
    super.loadTimeoutSeconds = loadTimeoutSeconds;

    ((AdapterProvider)super.sdk).initInterstitial(appId, appKey, super.placement, this);
  }

  /**
   * Init success needs no action here; loads start only through loadAd.
   */
  @Override
  public void onInterstitialInitSuccess() {

  }

  /**
   * Resets the state, logs, sends event 2204 with the prior close count, then counts this close in
   * counter 2 and records a display in AdStats.
   */
  public void onDisplayed() {
    String msg = StringCipher.decode("6a415d93cd991aa4b99c174bf5d76d0f1f776f0cf0822d419d8dd602dddaad7f");

    // Displaying returns the state to IDLE, so a later loadAd can start a new cycle.
    setState(State.IDLE);

    logInfo(msg);
    ((AdLoader)listener).logMessage(this, msg);

    SessionTracker tracker = (SessionTracker) SessionTracker.getInstance();

    // Counter 2 is read before this close is counted, so the event carries the closes before this
    // one.
    int sessionDepth = tracker.getCount(2);

    ((AdLoader)listener).sendEventWithParams(2204, this,
        new Object[][]{{StringCipher.decode("deb2252dc4c540a588693ca936fc8093"), sessionDepth}});

    // This count must follow the event; moved above the read, it would count this close too.
    tracker.countClose(2);
    AdStats.instance.trackDisplay(getAdKey());
  }

  /**
   * Unlike onDisplayed, dismissal leaves the state unchanged; it only logs, sends event 2006 and
   * counts a close in AdStats.
   */
  public void onDismissed() {
    String msg = StringCipher.decode("6a415d93cd991aa4b99c174bf5d76d0f4288530c5f1ef1c99a55f918fe896c92");

    logInfo(msg);
    ((AdLoader)listener).logMessage(this, msg);

    ((AdLoader)listener).sendEventWithParams(2006, this, null);
    AdStats.instance.trackClose(getAdKey());
  }

  /**
   * Sends event 2210 before the loader logs the message, and records nothing in AdStats.
   */
  public void onImpression() {
    String msg = StringCipher.decode("6a415d93cd991aa4b99c174bf5d76d0ff010439aae1682e02e25798af61c984c");

    logInfo(msg);
    ((AdLoader)listener).sendEventWithParams(2210, this, null);
    ((AdLoader)listener).logMessage(this, msg);
  }

  /**
   * Reports the load with event 2005 and AdStats.trackLoad; unlike onShow, it neither cancels the
   * timeout nor changes the state.
   */
  public void onLoaded() {
    String msg = StringCipher.decode("6a415d93cd991aa4b99c174bf5d76d0f0169334a9633ffad9fb0f6510d2fd0a2");

    logInfo(msg);
    ((AdLoader)listener).logMessage(this, msg);

    ((AdLoader)listener).sendEventWithParams(2005, this, null);
    AdStats.instance.trackLoad(getAdKey());

    // Only bidding ads fire the tracking URLs stored by loadAd's bidding branch. Each URL gets the
    // app id, placement and auction id, and the last three slots are left empty.
    if (adConfig.bidding) {
      // trackingUrls is iterated directly, so a bidding loadAd must have been given a non-null
      // list.
      for (String trackUrl : trackingUrls) {
        // build fills the {0} to {5} slots in order; for example, a template "t?a={0}&x={2}" with
        // app id A and auction X gives "t?a=A&x=X".
        String url = MessageSender.instance.build(trackUrl, getAppId(),
            getPlacement(), auctionId, "", "", "");

        // send queues the GET on MessageSender's single background thread, so this callback does
        // not wait for the network.
        MessageSender.instance.send(url);
      }
    }
  }

  /**
   * Reports through the loader's onShowFailed with no elapsed time, and leaves the load timeout
   * armed.
   */
  public void onLoadFailed(AdError error) {
    // The state is IDLE again before the loader hears of the failure.
    setState(State.IDLE);

    // The error must be an AdSession, since its message is appended to the log text.
    String err = StringCipher.decode("6a415d93cd991aa4b99c174bf5d76d0f4b80ccdf174ea5c6505d6dccb316d987e0f59e3b4b8154c25f13d3f3ab8af123")
        + ((AdSession) error).message;

    logInfo(err);
    ((AdLoader)listener).onShowFailed(error, this);
  }

  /**
   * Both log helpers prefix the message with the request name and differ only in log category.
   */
  public final void logInfo(String msg) {
    String err = Strings.builder(StringCipher.decode("0e36a14c56488bbb61c7b131224605c95a6a3aacbfa3917b451f25e56b07288d"))
        .append(adConfig.request.name)
        .append(StringCipher.decode("8d35fac0a2135ad5c41b14189a16307e")).append(msg).toString();

    // Same prefix and layout as logError; only the INFO category differs.
    Logger.getInstance().log(LogTags.LogCategory.INFO, err, 0);
  }

  public final void logError(String msg) {
    String err = Strings.builder(StringCipher.decode("0e36a14c56488bbb61c7b131224605c95a6a3aacbfa3917b451f25e56b07288d"))
        .append(adConfig.request.name)
        .append(StringCipher.decode("8d35fac0a2135ad5c41b14189a16307e")).append(msg).toString();

    Logger.getInstance().log(LogTags.LogCategory.ERROR, err, 0);
  }

  /**
   * This starts a load behind a state check. Only IDLE or SHOWN move to LOADING. Any other state
   * is reported to the loader as a load failure with code 1050 and zero elapsed time.
   */
  public void loadAd(String serverData, String bidToken, List<String> trackingUrls) {
    logError(Strings.builder(StringCipher.decode("513eb5dcad9fe0c24f0c03e2d2aa2d0ed1b90f2edfeaacd3512561f9d3b494c4"))
        .append(getInfo()).toString());

    // The returned value is the prior state; the branches below treat IDLE or SHOWN as a
    // successful move to LOADING.
    State prevState = updateState(new State[]{State.IDLE, State.SHOWN}, State.LOADING);
    if (prevState == State.IDLE || prevState == State.SHOWN) {
      // This is the start time for the elapsed time reported by onShow and onShowFailed.
      loadStartTime = Strings.time();
      logError(StringCipher.decode("f60eb98c1e03d0d6e9b7956aab41686d"));

      // Armed before the adapter call, so a result that arrives during that call finds a timer to
      // cancel.
      startLoadTimeout(new SessionStatusTask(this));

      // A non-bidding load goes through AdapterProvider; a bidding load needs sdk to be a
      // BiddingAdapter and passes serverData along.
      if (!adConfig.bidding) {
        ((AdapterProvider)sdk).loadInterstitial(placement, this);
      } else {
        // The bid token and tracking URLs are stored only for bidding loads; onLoaded reads the
        // URLs.
        this.bidToken = bidToken;
        this.trackingUrls = trackingUrls;

        ((BiddingAdapter)sdk).loadInterstitialForBidding(placement, this, serverData);
      }
    } else if (prevState != State.LOADING){
      // The prior state was neither IDLE, SHOWN nor LOADING.
      AdSession error = new AdSession(1050,
          StringCipher.decode("54f26794c1f512ac68bfd4899106cef7b617150a6212a240edb330bbfea67fccc50318371b4d348954c410317bb059fc"));

      ((AdLoader)listener).onLoadFailed(error, this, 0L);
    } else {
      // The prior state was LOADING, so a load is already running; it has its own message.
      AdSession error = new AdSession(1050,
          StringCipher.decode("2fdc6c999c270804947c6b8c724e65071720fd1ddc7a1cb40a14c90319ac05df"));

      ((AdLoader)listener).onLoadFailed(error, this, 0L);
    }
  }

  /**
   * Ends a running load: LOADING moves to SHOWN, event 2003 carries the load duration and AdStats
   * records a show.
   */
  public void onShow() {
    String msg = Strings.builder(StringCipher.decode("6a415d93cd991aa4b99c174bf5d76d0ffa6df085f409049525b551a16a6d73fb"))
        .append(getInfo()).toString();

    logInfo(msg);
    // cancelLoadTimeout runs whether or not the state change below succeeds.
    cancelLoadTimeout();

    // Show reporting happens only when the state was LOADING.
    if (tryChangeState(State.LOADING, State.SHOWN)) {
      // For example, a start at 10000 and a show at 12500 give 2500, in the unit Strings.time
      // returns.
      long elapsedTime = Strings.time() - loadStartTime;

      ((AdLoader)listener).logMessage(this,
          StringCipher.decode("6a415d93cd991aa4b99c174bf5d76d0fa0ce3a1e7eb1b4f7ceaf132fcfbf53a1"));

      ((AdLoader)listener).sendEventWithParams(2003, this,
          new Object[][]{{StringCipher.decode("e6490f8dc2c80c3302cdc8335a62a395"), elapsedTime}});

      AdStats.instance.trackShow(getAdKey());
    }
  }

  /**
   * The error must be an AdSession for its message; the log text joins that message, a separator
   * and getInfo().
   */
  public void onShowFailed(AdError error) {
    String msg = Strings.builder(StringCipher.decode("6a415d93cd991aa4b99c174bf5d76d0f11f2148d6dd687162ab890e910b57ac7e0f59e3b4b8154c25f13d3f3ab8af123"))
        .append(((AdSession) error).message).append(StringCipher.decode("d1b90f2edfeaacd3512561f9d3b494c4"))
        .append(getInfo()).toString();

    logInfo(msg);
    // Cancelled before the state check, so the timer stops even when the load had already ended.
    cancelLoadTimeout();

    // A load failure is reported, and the state reset to IDLE, only if a load was running.
    if (tryChangeState(State.LOADING, State.IDLE)) {
      long elapsedTime = Strings.time() - loadStartTime;
      ((AdLoader)listener).onLoadFailed(error, this, elapsedTime);
    }
  }

  public void onDismiss() {
  }

  public void onDismissError(AdError error) {
  }
}
