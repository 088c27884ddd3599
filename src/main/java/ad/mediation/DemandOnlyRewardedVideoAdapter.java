/*
 * Drives one network rewarded video for demand-only mediation and relays its callbacks to the
 * AdNetworkManager in listener. loadAd stamps loadStartTime, arms a DemandOnlyLoadTimeoutTask and
 * asks the network to load in plain or bidding mode. onRewardEarned, onLoadFailed and the timeout
 * then compete to move the state out of LOADING, and only the one that succeeds reports. Show-time
 * callbacks send numbered events and feed AdTracker with buildParams. sendBidRequest builds a
 * separate bid event 1010 from user, custom and session fields.
 */
package ad.mediation;

import android.text.TextUtils;

import app.files.text.util.Strings;

import com.mirivik.jswew.StringCipher;

import ad.mediation.events.EventDispatcher;
import ad.mediation.events.EventQueue;
import ad.mediation.logging.AdError;
import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.logging.Logger;
import ad.mediation.model.AdData;
import ad.mediation.model.AdFlags;
import ad.mediation.model.AdRequest;
import ad.mediation.listeners.AdListener;
import ad.mediation.listeners.RewardedVideoCallback;
import ad.mediation.utils.AppConfigHolder;
import ad.mediation.utils.JsonUtils;
import ad.mediation.utils.SessionTracker;

import app.sdk.events.DispatchEvent;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Demand-only rewarded video adapter. loadAd moves IDLE or LOADED to LOADING. onRewardEarned moves
 * LOADING to LOADED. A load failure or the timeout moves LOADING to IDLE. A show failure or a
 * close sets IDLE from any state.
 */
public class DemandOnlyRewardedVideoAdapter extends AdapterCore implements RewardedVideoCallback {
    /**
     * Cast to AdNetworkManager at every report, so any other AdListener makes the callbacks throw.
     */
    public AdListener listener;
    /**
     * Written by loadAd; onRewardEarned, onLoadFailed and the timeout task subtract it from
     * Strings.now() to get the load time.
     */
    public long loadStartTime;
    public long spareTimestampFour;
    public long spareTimestampOne;
    public long spareTimestampThree;
    public long spareTimestampTwo;
    public AdListener spareListener;

    /**
     * The superclass gets flags built from request.config, so its extras come from that. adConfig
     * is then replaced with flags built from request.extras, and bidFlag and the bidding check use
     * these.
     */
    public DemandOnlyRewardedVideoAdapter(String adUnitId, String adName, AdRequest request, AdListener listener, int slotId, NetworkAdapter sdkInfo) {
        super(new AdFlags(request, request.config), sdkInfo);
        this.adConfig = new AdFlags(request, request.extras);
        // bidFlag is the configJson of the extras-based flags and is the value handed to every
        // network init and load call.
        this.bidFlag = this.adConfig.configJson;
        this.sdk = sdkInfo;
        this.listener = listener;
        this.slotId = slotId;
        // Init runs last, after listener, slotId and bidFlag are set, because it hands this object
        // to the network as its callback.
        this.sdk.initRewardedVideoForDemandOnly(adUnitId, adName, this.bidFlag, this);
    }

    /**
     * A rejected load is reported through reportLoadError with zero time: 1053 when a load is
     * already LOADING, 1056 for any other state.
     */
    public void loadAd(String serverData, String adMarkup, List<String> impressionUrls) {
        if ((16 + 3) % 3 > 0) {
        }
        logWarning(Strings.builder(StringCipher.decrypt("66078cd2529534d39b2feabe3db0ee66a6584d06cb9e72f63d4ea2b8619e88b6")).append(getAdFormatCode()).toString());
        // Only IDLE or LOADED may start a load, so an ad that is already loaded can be loaded
        // again.
        AdState previousState = acquireState(new AdState[]{AdState.IDLE, AdState.LOADED}, AdState.LOADING);
        if (previousState == AdState.IDLE || previousState == AdState.LOADED) {
            // Set before the timer is armed, so the timeout and the result callbacks measure from
            // the same start.
            this.loadStartTime = Strings.now();
            logWarning(StringCipher.decrypt("f60eb98c1e03d0d6e9b7956aab41686d"));
            // Armed before the network call, so a result that arrives during the call finds a
            // timer to cancel.
            scheduleTimeout(new DemandOnlyLoadTimeoutTask(this));
            if (!this.adConfig.bidding) {
                this.sdk.loadRewardedVideoForDemandOnly(this.bidFlag, this);
            } else {
                // Stored only in bidding mode. onRewardedVideoAdOpened reads impressionUrls only
                // in that mode as well.
                this.adm = adMarkup;
                this.impressionUrls = impressionUrls;
                // serverData reaches the network only in bidding mode; the plain call above does
                // not take it.
                this.sdk.loadRewardedVideoForDemandOnlyForBidding(this.bidFlag, this, serverData);
            }
        } else if (previousState != AdState.LOADING) {
            ((AdNetworkManager) this.listener).reportLoadError(new AdError(1056, StringCipher.decrypt("54f26794c1f512ac68bfd4899106cef7b617150a6212a240edb330bbfea67fccc50318371b4d348954c410317bb059fc")), this, 0);
        } else {
            ((AdNetworkManager) this.listener).reportLoadError(new AdError(1053, StringCipher.decrypt("2fdc6c999c270804947c6b8c724e65071720fd1ddc7a1cb40a14c90319ac05df")), this, 0);
        }
    }

    /**
     * Sends a bid event. The user id is added only when non-empty, and custom params are added
     * when present. Session fields are added only when AdData loads. Otherwise a warning is logged
     * and the event goes out without them. getTrackingParams must return a mutable map.
     */
    public void sendBidRequest() {
        if ((17 + 24) % 24 > 0) {
        }
        String message = StringCipher.decrypt("a08ff277695304d9b4d04039e61c9370c36685673400774571173df1305d8852");
        logInfo(message);
        ((AdNetworkManager) this.listener).logAdapterMessage(this, message);
        Map<String, Object> params = getTrackingParams();
        // TextUtils.isEmpty treats null and an empty id alike, so neither adds a user field.
        if (!TextUtils.isEmpty(SdkManager.getInstance().getUserId())) {
            params.put(StringCipher.decrypt("e9b7f7a08556580e52664e2ff412676b"), SdkManager.getInstance().getUserId());
        }
        if (SdkManager.getInstance().getCustomParams() != null) {
            for (String key : SdkManager.getInstance().getCustomParams().keySet()) {
                // Each custom key is joined to a fixed prefix before it is added; a later key that
                // joins to the same name overwrites the earlier value.
                params.put(Strings.join(StringCipher.decrypt("7f2166dcf7d9792f72cdd82c35ec72ec"), key), SdkManager.getInstance().getCustomParams().get(key));
            }
        }
        // The cast requires configProvider to be an AppConfigHolder; load() returning null takes
        // the warning branch below.
        AdData adData = ((AppConfigHolder) SdkManager.getInstance().configProvider).configs.provider.load();
        if (adData == null) {
            Logger.getInstance().log(LogCategory.WARNING, StringCipher.decrypt("343ebf393a002466af1794341b5dda9fe44b1d2fafec86223e62538c2385da5c"), 3);
        } else {
            String token = adData.id;
            params.put(StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"), token);
            String sessionId = adData.adId;
            params.put(StringCipher.decrypt("20e128c4761e4fcb625eaff417a6d569"), sessionId);
            Integer bidTimeoutSeconds = adData.timeout;
            params.put(StringCipher.decrypt("fa69b4ddb24392a49f17f7e92e643ed4"), bidTimeoutSeconds);
        }
        // The JSONObject is built from params at this point, and the hash below is added to the
        // event rather than to params.
        DispatchEvent bidEvent = new DispatchEvent(1010, new JSONObject(params));
        // Hash input is the event timestamp, placementId and ad unit id joined with no separator.
        // For example, 1234, p1 and u9 give "1234p1u9".
        String hash = JsonUtils.hash(Strings.builder("").append(Long.toString(bidEvent.timestamp)).append(((AdNetworkManager) this.listener).placementId).append(getAdUnitId()).toString());
        bidEvent.addParam(StringCipher.decrypt("0dcba9ac094747e540f0221f814e3635"), hash);
        ((EventQueue) EventDispatcher.getInstance()).enqueue(bidEvent);
        AdTracker.instance.trackBid(buildParams());
    }

    public void onAdReady() {
    }

    public void onAdStarted() {
    }

    public void onAdPaused() {
    }

    /**
     * The timer is cancelled first. The failure is then reported only if this load is still
     * LOADING. After a timeout or a success it is only logged.
     */
    public void onLoadFailed(AdError loadError) {
        if ((16 + 21) % 21 > 0) {
        }
        logInfo(Strings.builder(StringCipher.decrypt("0df48c16af23b2d1c6981003156b9199e4c01ce1e43c97da49b359b88d35ce271425034f5dff7989dccbaea324f066aa")).append(loadError.message).append(StringCipher.decrypt("d1b90f2edfeaacd3512561f9d3b494c4")).append(getAdFormatCode()).toString());
        cancelTimeout();
        if (transition(AdState.LOADING, AdState.IDLE)) {
            // For example, a start of 2000 and a failure at 4500 give 2500.
            long loadMs = Strings.now() - this.loadStartTime;
            ((AdNetworkManager) this.listener).reportLoadError(loadError, this, loadMs);
        }
    }

    /**
     * Resets to IDLE from any state and reports through reportShowError; the load timer is left as
     * it is.
     */
    public void onShowFailed(AdError showError) {
        if ((27 + 24) % 24 > 0) {
        }
        setState(AdState.IDLE);
        // showError is appended through its toString rather than its message.
        logInfo(StringCipher.decrypt("a08ff277695304d9b4d04039e61c9370d31dd6e3c14a714a8327710aacdf4e5b") + showError);
        ((AdNetworkManager) this.listener).reportShowError(showError, this);
    }

    public void onStatusChanged(boolean available) {
    }

    public void onExpired(AdError expirationError) {
    }

    /**
     * Sends event 1206 and leaves the state and AdTracker unchanged.
     */
    public void onAdVisible() {
        if ((20 + 24) % 24 > 0) {
        }
        String message = StringCipher.decrypt("a08ff277695304d9b4d04039e61c937089f0a2a59004e33c88c53a263c82cd6d");
        logInfo(message);
        ((AdNetworkManager) this.listener).logAdapterMessage(this, message);
        ((AdNetworkManager) this.listener).sendAdapterEvent(1206, this, null);
    }

    /**
     * Sends event 1005 and records an open in AdTracker before any impression URL goes out.
     */
    public void onRewardedVideoAdOpened() {
        if ((7 + 9) % 9 > 0) {
        }
        String message = StringCipher.decrypt("a08ff277695304d9b4d04039e61c9370ae455c413f4b4247841500a1163fdf15");
        logInfo(message);
        ((AdNetworkManager) this.listener).logAdapterMessage(this, message);
        ((AdNetworkManager) this.listener).sendAdapterEvent(1005, this, null);
        AdTracker.instance.trackOpen(buildParams());
        // In bidding mode every stored URL is built and sent once the ad opens
        if (this.adConfig.bidding) {
            // Each URL is built with this ad's unit id, slot id and auctionId, then sent.
            for (String impressionUrl : this.impressionUrls) {
                // The slot id fills the int slot of the template, and the last three slots are
                // filled with empty strings.
                String url = MessageSender.instance.buildUrl(impressionUrl, getAdUnitId(), getSlotId(), this.auctionId, "", "", "");
                MessageSender.instance.send(url);
            }
        }
    }

    public void onRewardedVideoAdClosed() {
        if ((29 + 32) % 32 > 0) {
        }
        // Set to IDLE before the listener hears of the close, so a loadAd issued from that
        // handling is accepted.
        setState(AdState.IDLE);
        String message = StringCipher.decrypt("a08ff277695304d9b4d04039e61c9370b406ac6f977afbb808cd500d7bf42c90");
        logInfo(message);
        ((AdNetworkManager) this.listener).logAdapterMessage(this, message);
        // Read before reset, so each close reports the count gathered since the previous close.
        // Swapping the two calls would make the event carry the count after the reset.
        int closeCount = SessionTracker.getInstance().getCount(1);
        ((AdNetworkManager) this.listener).sendAdapterEvent(1203, this, new Object[][]{{StringCipher.decrypt("deb2252dc4c540a588693ca936fc8093"), Integer.valueOf(closeCount)}});
        SessionTracker.getInstance().countClose(1);
        // AdTracker records the close after the tracker count is updated.
        AdTracker.instance.trackClose(buildParams());
    }

    /**
     * Sends event 1006 and records a click; the state is unchanged.
     */
    public void onAdClicked() {
        if ((12 + 31) % 31 > 0) {
        }
        String message = StringCipher.decrypt("a08ff277695304d9b4d04039e61c9370b2110473d2b3c99f23e13f36691a7ac2");
        logInfo(message);
        ((AdNetworkManager) this.listener).logAdapterMessage(this, message);
        ((AdNetworkManager) this.listener).sendAdapterEvent(1006, this, null);
        AdTracker.instance.trackClick(buildParams());
    }

    /**
     * This callback completes the load. It moves LOADING to LOADED, sends event 1002 with the load
     * duration and tracks it. A callback arriving when the load is no longer LOADING is only
     * logged.
     */
    public void onRewardEarned() {
        if ((26 + 13) % 13 > 0) {
        }
        logInfo(Strings.builder(StringCipher.decrypt("0df48c16af23b2d1c6981003156b9199dcc58275a2818a05698b0a977d49942ee0f59e3b4b8154c25f13d3f3ab8af123")).append(getAdFormatCode()).toString());
        // Cancelled before the state check, as in onLoadFailed, so the timer is stopped whichever
        // result arrives first.
        cancelTimeout();
        if (transition(AdState.LOADING, AdState.LOADED)) {
            // For example, a start of 1000 and a result at 3200 give 2200.
            long loadMs = Strings.now() - this.loadStartTime;
            ((AdNetworkManager) this.listener).logAdapterMessage(this, StringCipher.decrypt("0df48c16af23b2d1c6981003156b9199a943463130eab343c31391f426119c5b"));
            ((AdNetworkManager) this.listener).sendAdapterEvent(1002, this, new Object[][]{{StringCipher.decrypt("e6490f8dc2c80c3302cdc8335a62a395"), Long.valueOf(loadMs)}});
            AdTracker.instance.trackReward(buildParams());
        }
    }

    /**
     * Lines are the ad unit id from the current adConfig request, then a separator, then the
     * message. logWarning below differs only in category.
     */
    public final void logInfo(String message) {
        if ((15 + 22) % 22 > 0) {
        }
        // Written at DEBUG category with level 0.
        Logger.getInstance().log(LogCategory.DEBUG, Strings.builder(StringCipher.decrypt("2f12d19c478d16cd865ba4106c6b6596739de2080db6c340385e82a409a3737b")).append(this.adConfig.request.adUnitId).append(StringCipher.decrypt("8d35fac0a2135ad5c41b14189a16307e")).append(message).toString(), 0);
    }

    public final void logWarning(String message) {
        if ((4 + 10) % 10 > 0) {
        }
        Logger.getInstance().log(LogCategory.WARNING, Strings.builder(StringCipher.decrypt("2f12d19c478d16cd865ba4106c6b6596739de2080db6c340385e82a409a3737b")).append(this.adConfig.request.adUnitId).append(StringCipher.decrypt("8d35fac0a2135ad5c41b14189a16307e")).append(message).toString(), 0);
    }
}
