/*
 * Adapts one ad network's rewarded-video implementation to a mediation queue. loadAd and
 * fetchForAutoLoad start requests on the network. Results come back through finishShow and the on*
 * callbacks. finishShow turns a load result into an availability state, and tells the listener
 * only when that state changes. Most lifecycle callbacks cast listener to QueueManager, log
 * through it, send a numbered event with sendItemEvent and then call its uiCallback. sendCallback
 * and reportAdRequest instead put QueueEntry objects straight onto the EventDispatcher queue, and
 * loadPending plus adStartTime, set when a request starts, let finishShow report the first result
 * of that request with its elapsed time.
 */
package ad.mediation;

import android.text.TextUtils;
import android.util.Log;

import com.mirivik.jswew.StringCipher;

import ad.events.QueueEntry;
import ad.mediation.events.EventDispatcher;
import ad.mediation.events.EventQueue;
import ad.mediation.interfaces.AdInstanceListener;
import ad.mediation.interfaces.AdNetworkAdapter;
import ad.mediation.interfaces.AdShowCallback;
import ad.mediation.interfaces.AdapterListener;
import ad.mediation.interfaces.RewardedVideoCallback;
import ad.mediation.logger.AdError;
import ad.mediation.logger.LogTags;
import ad.mediation.logger.Logger;
import ad.mediation.model.AdRequest;
import ad.mediation.utils.AdEventRelay;
import ad.mediation.utils.AppConfigHolder;
import ad.mediation.utils.JsonUtils;
import ad.mediation.utils.SessionTracker;

import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

// Wraps an ad network SDK for rewarded-video placements; handles the full lifecycle from load to show.
public class RewardedVideoAdapter extends AdInstance implements RewardedVideoCallback, AdShowCallback {
    /**
     * The manager that callbacks report to; it is cast to QueueManager on use, and when it is null
     * most callbacks do nothing at all.
     */
    public AdInstanceListener listener;
    public AdInstanceListener fallbackListener;
    public AdInstanceListener backupListener;
    public JSONObject adConfig;
    public String placementId;
    public String sessionKey;
    /**
     * Sent as a field with almost every item event, so receivers see the value current at the
     * moment of the callback.
     */
    public int rewardCount;
    public int pendingRewardCount;
    public AtomicBoolean isLoading;
    public String appKey;
    public AtomicBoolean isShowing;
    public int timeoutSeconds;
    public String userKey;
    public String sessionTag;
    public long lastLoadTime;
    public JSONObject requestParams;
    public long lastCheckTime;
    public long lastShowTime;
    public long expireTime;
    public int retryCount;
    public int maxRetries;
    public long adStartTime;
    /**
     * Set when a timed request starts and cleared atomically by the first finishShow afterwards,
     * so only one result per request carries an elapsed time.
     */
    public AtomicBoolean loadPending;
    public JSONObject extraParams;

    /**
     * Starts as NOT_LOADED and reads the three show limits from the request config, each falling
     * back to 99 when its key is missing; request.config must be non-null or the first optInt
     * throws. timeoutSeconds is kept for the timer that loadAd arms.
     */
    public RewardedVideoAdapter(AdRequest request, int timeoutSeconds) {
        super(request);
        super.state = AdState.NOT_LOADED;
        this.adConfig = request.config;
        super.roundShowLimit = this.adConfig.optInt(StringCipher.decrypt("21e26304083b719879f96b67ac5e7b73f47fbabfb323556741d79aa97461f536"), 99);
        super.sessionShowLimit = this.adConfig.optInt(StringCipher.decrypt("edbade95231329540b09a0be96a2dd4e1425034f5dff7989dccbaea324f066aa"), 99);
        super.limit = this.adConfig.optInt(StringCipher.decrypt("fc8f1ee701f2db2aa35dcb197a58fd50"), 99);
        this.placementId = this.adConfig.optString(StringCipher.decrypt("6dae5d4f3e6cc20a9d832e4cea213e9c"));
        this.loadPending = new AtomicBoolean(false);
        this.timeoutSeconds = timeoutSeconds;
    }

    /**
     * Builds the standard payload for this instance, then adds each inner array as a key/value
     * pair using kv[0].toString() as the key, e.g. {{k, 2500L}} adds one field. If a put throws,
     * or an inner array is shorter than two, the error is logged, later pairs are skipped, and the
     * partial payload is still enqueued under the given code.
     */
    public final void sendCallback(int code, Object[][] extraParams) {
        JSONObject callbackJson = JsonUtils.createPayload(this);
        try {
            if (extraParams != null) {
                for (Object[] kv : extraParams) {
                    callbackJson.put(kv[0].toString(), kv[1]);
                }
            }
        } catch (Exception e) {
            ((Logger) super.eventLogger).log(LogTags.Tag.INTERNAL, StringCipher.decrypt("108d737802375347f29e97636b2e0bf172ef7cdd34f4c479f084d7a4de4e52e127d27573dc94f2f42e11b8acfc1c6bd2") + Log.getStackTraceString(e), 3);
        }
        ((EventQueue) EventDispatcher.getInstance()).enqueue(new QueueEntry(code, callbackJson));
    }

    /**
     * Synchronized so that a timeout and a network callback cannot interleave their state changes.
     * The timer is cancelled first so it cannot fire after a real result.
     */
    public void finishShow(boolean success) {
        synchronized (this) {
            cancelTimeout();
            // Only the first result after loadAd or fetchForAutoLoad armed the flag reports 1002
            // or 1200 with elapsed milliseconds, e.g. adStartTime 10000 and now 12500 gives 2500.
            // Later results use 1207 or 1208 and carry no extra fields.
            if (this.loadPending.compareAndSet(true, false)) {
                long elapsed = new Date().getTime() - this.adStartTime;
                sendCallback(success ? 1002 : 1200, new Object[][]{{StringCipher.decrypt("e6490f8dc2c80c3302cdc8335a62a395"), Long.valueOf(elapsed)}});
            } else {
                sendCallback(success ? 1207 : 1208, null);
            }
            // Only notify when the availability state actually changes
            if (canChangeState() && (success && super.state != AdInstance.AdState.AVAILABLE || !success && super.state != AdInstance.AdState.NOT_AVAILABLE)) {
                // canChangeState must also allow the move, so the listener's onItemUpdated runs at
                // most once per real transition.
                setState(success ? AdInstance.AdState.AVAILABLE : AdInstance.AdState.NOT_AVAILABLE);
                if (this.listener != null) {
                    ((QueueManager) this.listener).onItemUpdated(success, this);
                }
            }
        }
    }

    /**
     * Sends event 1205 with the current entry id and rewardCount, then asks the UI callback to
     * request a load.
     */
    public void onAdReady() {
        if (this.listener != null) {
            QueueManager manager = (QueueManager) this.listener;
            ((Logger) manager.logger).log(LogTags.Tag.CALLBACK, this.name + StringCipher.decrypt("020a5bfcd6acbf7ecd5955d987dff12448eb4d5ace6f15660a51b42fab4c5d51"), 1);
            manager.sendItemEvent(1205, this, new Object[][]{{StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"), manager.currentEntryId()}, {StringCipher.decrypt("deb2252dc4c540a588693ca936fc8093"), Integer.valueOf(this.rewardCount)}});
            ((AdapterListener) manager.uiCallback).onLoadRequested();
        }
    }

    /**
     * The timeout is armed before the network check, so it runs even when no network is attached.
     * The delay is timeoutSeconds * 1000 in int arithmetic, e.g. 30 gives 30000 ms. A value above
     * about 2147483 overflows to a negative delay, which Timer.schedule rejects; that exception is
     * caught and logged.
     */
    public void loadAd(String adUnitId, String keywords) {
        try {
            cancelTimeout();
            this.timer = new Timer();
            this.timer.schedule(new ShowTimeoutTask(this), this.timeoutSeconds * 1000);
        } catch (Exception e) {
            logError(StringCipher.decrypt("af0e731699b9aadd098506229a063b64"), e.getLocalizedMessage());
        }
        if (this.network != null) {
            // The flag and start time are set before the network is called, so a result delivered
            // synchronously into finishShow already sees them.
            this.loadPending.set(true);
            this.adStartTime = new Date().getTime();
            this.network.addRewardedVideoListener(this);
            ((Logger) super.eventLogger).log(LogTags.Tag.ADAPTER_API, this.name + StringCipher.decrypt("b678505a2eff9223ca23481aeef7de2ebb543f8b7dfb6ae3a915e0d13fe48979"), 1);
            ((AdNetworkAdapter) this.network).initRewardedVideo(adUnitId, keywords, this.adConfig, this);
        }
    }

    /**
     * Marks the manager as no longer started and sends event 1202 with the error code and message.
     * It then updates the manager's retry state before passing the error to the UI callback.
     * adError must be non-null whenever a listener is set.
     */
    public void onAdShowFailed(AdError adError) {
        if (this.listener != null) {
            QueueManager manager = (QueueManager) this.listener;
            ((Logger) manager.logger).log(LogTags.Tag.CALLBACK, this.name + StringCipher.decrypt("020a5bfcd6acbf7ecd5955d987dff1241f1cfe5cef82899db0e103e065bb7b35") + adError + StringCipher.decrypt("a301908db0100676a7b872130fe3eeed"), 1);
            manager.started = false;
            manager.sendItemEvent(1202, this, new Object[][]{{StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"), manager.currentEntryId()}, {StringCipher.decrypt("0291a1779a169210346f3eb9aed41491"), Integer.valueOf(adError.errorCode)}, {StringCipher.decrypt("65f2ba0934e8d44ee7b57f4308819bb7"), adError.errorMessage}, {StringCipher.decrypt("deb2252dc4c540a588693ca936fc8093"), Integer.valueOf(this.rewardCount)}});
            manager.updateRetryState();
            ((AdapterListener) manager.uiCallback).onAdError(adError);
        }
    }

    /**
     * Runs with or without a listener and reads adError's fields directly, so a null argument
     * throws. The elapsed time uses the same epoch-millisecond base as adStartTime; if no request
     * ever set that start time, the value is the whole epoch time.
     */
    public void onAdClicked(AdError adError) {
        long elapsed = System.currentTimeMillis() - this.adStartTime;
        sendCallback(1212, new Object[][]{{StringCipher.decrypt("0291a1779a169210346f3eb9aed41491"), Integer.valueOf(adError.errorCode)}, {StringCipher.decrypt("65f2ba0934e8d44ee7b57f4308819bb7"), adError.errorMessage}, {StringCipher.decrypt("e6490f8dc2c80c3302cdc8335a62a395"), Long.valueOf(elapsed)}});
    }

    /**
     * Takes no action; the error argument is ignored.
     */
    public void onAdEnded(AdError adError) {
    }

    /**
     * Sends event 1204 and forwards the collapse to the UI callback.
     */
    public void onAdCollapsed() {
        if (this.listener != null) {
            QueueManager manager = (QueueManager) this.listener;
            ((Logger) manager.logger).log(LogTags.Tag.CALLBACK, this.name + StringCipher.decrypt("020a5bfcd6acbf7ecd5955d987dff124ed44ebe032a7c73b183a863c40408dd8"), 1);
            manager.sendItemEvent(1204, this, new Object[][]{{StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"), manager.currentEntryId()}, {StringCipher.decrypt("deb2252dc4c540a588693ca936fc8093"), Integer.valueOf(this.rewardCount)}});
            ((AdapterListener) manager.uiCallback).onAdCollapsed();
        }
    }

    /**
     * Event 1206 is sent only while the manager has a current entry. Otherwise it logs a level-3
     * internal message and sends nothing.
     */
    public void requestPlayback() {
        if (this.listener != null) {
            QueueManager manager = (QueueManager) this.listener;
            ((Logger) manager.logger).log(LogTags.Tag.CALLBACK, this.name + StringCipher.decrypt("020a5bfcd6acbf7ecd5955d987dff124a2bbb99783126056da424a584d69773f"), 1);
            if (manager.currentEntry != null) {
                manager.sendItemEvent(1206, this, new Object[][]{{StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"), manager.currentEntryId()}, {StringCipher.decrypt("deb2252dc4c540a588693ca936fc8093"), Integer.valueOf(this.rewardCount)}});
            } else {
                ((Logger) manager.logger).log(LogTags.Tag.INTERNAL, StringCipher.decrypt("f02e9696013444f190c6fe6d88a5b0e615893fd6be1dcd386fe6b4d2bf10ed07"), 3);
            }
        }
    }

    /**
     * Fills the manager's current entry from the SDK config provider only when it is empty, then
     * sends 1006 and hands the entry to the UI callback.
     */
    public void fetchAdConfig() {
        if (this.listener != null) {
            QueueManager manager = (QueueManager) this.listener;
            ((Logger) manager.logger).log(LogTags.Tag.CALLBACK, this.name + StringCipher.decrypt("020a5bfcd6acbf7ecd5955d987dff124fe7136e78e059891b29a3cf024dceb0f"), 1);
            if (manager.currentEntry == null) {
                manager.currentEntry = ((AppConfigHolder) SdkManager.getInstance().configProvider).configs.provider.fetchRewardedVideoConfig();
            }
            if (manager.currentEntry != null) {
                manager.sendItemEvent(1006, this, new Object[][]{{StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"), manager.currentEntryId()}, {StringCipher.decrypt("deb2252dc4c540a588693ca936fc8093"), Integer.valueOf(this.rewardCount)}});
                ((AdapterListener) manager.uiCallback).onConfigFetched(manager.currentEntry);
                // Returning here skips the missing-entry log below, which runs only when the
                // provider also returned null.
                return;
            }
            ((Logger) manager.logger).log(LogTags.Tag.INTERNAL, StringCipher.decrypt("f02e9696013444f190c6fe6d88a5b0e615893fd6be1dcd386fe6b4d2bf10ed07"), 3);
        }
    }

    /**
     * Builds its QueueEntry directly instead of going through sendItemEvent, so headers can be
     * attached before it is enqueued. Event 1010 is sent even when no current entry can be found.
     */
    public void reportAdRequest() {
        if (this.listener != null) {
            QueueManager manager = (QueueManager) this.listener;
            String nullConfigMsg = StringCipher.decrypt("f02e9696013444f190c6fe6d88a5b0e615893fd6be1dcd386fe6b4d2bf10ed07");
            ((Logger) manager.logger).log(LogTags.Tag.CALLBACK, this.name + StringCipher.decrypt("020a5bfcd6acbf7ecd5955d987dff1243cad84ef9a26a147ae1343874a968c01"), 1);
            if (manager.currentEntry == null) {
                manager.currentEntry = ((AppConfigHolder) SdkManager.getInstance().configProvider).configs.provider.fetchRewardedVideoConfig();
            }
            JSONObject payload = JsonUtils.createPayload(this);
            try {
                payload.put(StringCipher.decrypt("deb2252dc4c540a588693ca936fc8093"), this.rewardCount);
                // Without an entry the payload carries only rewardCount plus the standard fields.
                if (manager.currentEntry != null) {
                    payload.put(StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"), manager.currentEntryId());
                    payload.put(StringCipher.decrypt("20e128c4761e4fcb625eaff417a6d569"), manager.currentEntry.adId);
                    payload.put(StringCipher.decrypt("fa69b4ddb24392a49f17f7e92e643ed4"), manager.currentEntry.timeout);
                } else {
                    ((Logger) manager.logger).log(LogTags.Tag.INTERNAL, nullConfigMsg, 3);
                }
            } catch (JSONException e) {
                // A JSON failure is only printed; the entry is still enqueued with whatever fields
                // were added.
                e.printStackTrace();
            }
            QueueEntry queueEntry = new QueueEntry(1010, payload);
            // All headers, including the signature, are added only when the manager has a
            // non-empty sdkVersion.
            if (!TextUtils.isEmpty(manager.sdkVersion)) {
                // Signature over the event timestamp, the manager key and the session id
                queueEntry.setHeader(StringCipher.decrypt("0dcba9ac094747e540f0221f814e3635"), JsonUtils.hash(new StringBuilder().append(Long.toString(queueEntry.timestamp)).append(manager.sdkVersion).append(getSessionId()).toString()));
                if (!TextUtils.isEmpty(SdkManager.getInstance().getUserId())) {
                    queueEntry.setHeader(StringCipher.decrypt("e9b7f7a08556580e52664e2ff412676b"), SdkManager.getInstance().getUserId());
                }
                Map<String, String> extraHeaders = SdkManager.getInstance().getExtraHeaders();
                if (extraHeaders != null) {
                    for (String key : extraHeaders.keySet()) {
                        // Each extra header is copied under a fixed prefix plus its own key, so
                        // the names cannot collide with the fixed headers above.
                        queueEntry.setHeader(StringCipher.decrypt("7f2166dcf7d9792f72cdd82c35ec72ec") + key, extraHeaders.get(key));
                    }
                }
            }
            ((EventQueue) EventDispatcher.getInstance()).enqueue(queueEntry);
            // With no entry the same message is logged a second time, and the UI callback is not
            // told about the request.
            if (manager.currentEntry == null) {
                ((Logger) manager.logger).log(LogTags.Tag.INTERNAL, nullConfigMsg, 3);
            } else {
                ((AdapterListener) manager.uiCallback).onAdRequested(manager.currentEntry);
            }
        }
    }

    public void onAdStarted() {
    }

    public void onAdPaused() {
    }

    /**
     * Clears the per-round show count, then sets the state from a fresh availability query to the
     * network.
     */
    @Override
    public void resetState() {
        super.roundShowCount = 0;
        setState(!isAdAvailable() ? AdState.NOT_AVAILABLE : AdState.AVAILABLE);
    }

    /**
     * Returns a fixed type label, independent of config.
     */
    @Override
    public String getAdType() {
        return StringCipher.decrypt("6bc0cd16ddba90486775e47bbe0031d7");
    }

    /**
     * On close, the manager is marked not started. The method reports which peers already hold an
     * ad, records the close, and notifies the UI. It then refreshes unavailable peers and finally
     * this instance.
     */
    public void onRewardedVideoAdClosed() {
        if (this.listener != null) {
            QueueManager manager = (QueueManager) this.listener;
            ((Logger) manager.logger).log(LogTags.Tag.CALLBACK, this.name + StringCipher.decrypt("020a5bfcd6acbf7ecd5955d987dff124fa81f5027a5bb7f4f7b0cb3ccd0c7814"), 1);
            manager.started = false;
            StringBuilder readyAdUnits = new StringBuilder();
            try {
                // Each peer is cast to RewardedVideoAdapter; a peer of another type throws, the
                // catch logs it, and the ready list stops at that point.
                for (AdInstance instance : (CopyOnWriteArrayList<AdInstance>) manager.listeners) {
                    if (((RewardedVideoAdapter) instance).isAdAvailable()) {
                        readyAdUnits.append(instance.name + StringCipher.decrypt("5a6931f9b7557acf6cff3f3cb8d0b3ba"));
                    }
                }
            } catch (Throwable response) {
                ((Logger) manager.logger).log(LogTags.Tag.INTERNAL, StringCipher.decrypt("2a5d3a8cac4d70d9efc06e092a7a025545b35c5673a84200c91d9e385db3dce6"), 0);
            }
            // The reason text gets one suffix followed by the list when any peer was ready, and a
            // different suffix when none was.
            manager.sendItemEvent(1203, this, new Object[][]{{StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"), manager.currentEntryId()}, {StringCipher.decrypt("d15c35a2c7e5a3e99236a8242f6ea877"), StringCipher.decrypt("8f1060e6085e600eff50c4d824c4a919509b8928d0b2295ba6cbb61f222e22fa") + (readyAdUnits.length() > 0 ? StringCipher.decrypt("0ad34a59090417e9fc4fac18aa24d61e") + readyAdUnits : StringCipher.decrypt("3a6a5f8ea6b95ee64ca056b7d3bc474e"))}, {StringCipher.decrypt("deb2252dc4c540a588693ca936fc8093"), Integer.valueOf(this.rewardCount)}});
            SessionTracker.getInstance().recordClose(1);
            // Event 1001 for this instance is skipped when it is blocked or the event relay defers
            // it.
            if (!isBlocked() && !((AdEventRelay) manager.eventRelay).isDeferred(this)) {
                manager.sendItemEvent(1001, this, null);
            }
            manager.updateRetryState();
            ((AdapterListener) manager.uiCallback).onRewardedVideoAdClosed();
            // CopyOnWriteArrayList iterates over a snapshot, so peers added or removed during the
            // loop do not throw ConcurrentModificationException.
            for (AdInstance instance2 : (CopyOnWriteArrayList<AdInstance>) manager.listeners) {
                ((Logger) manager.logger).log(LogTags.Tag.INTERNAL, StringCipher.decrypt("d4d993338a7c0b88f3b8b777afeacae11a414369938cb189a000384632f05c0ba4b23508e8468e5bb997308c35beaa85") + instance2.name + StringCipher.decrypt("0cdd71cff11da1e5b0f3c25225d3a4a8") + instance2.state, 0);
                // Only NOT_AVAILABLE peers other than this one (compared by name) are refetched
                // and get 1001. A failure on one peer is logged, and the loop goes on with the
                // next.
                if (instance2.state == AdState.NOT_AVAILABLE) {
                    try {
                        if (!instance2.name.equals(this.name)) {
                            ((Logger) manager.logger).log(LogTags.Tag.INTERNAL, instance2.name + StringCipher.decrypt("a9cbcd211ba6894f5b4e0b27940369b3"), 1);
                            ((RewardedVideoAdapter) instance2).fetchForAutoLoad();
                            manager.sendItemEvent(1001, instance2, null);
                        }
                    } catch (Throwable e) {
                        ((Logger) manager.logger).log(LogTags.Tag.INTERNAL_ERROR, instance2.name + StringCipher.decrypt("ae0177535f0161fcab1696df17eb182613e3d54a7d0444c06c71f433bdff8340") + e.getLocalizedMessage(), 1);
                    }
                }
            }
        }
        // Outside the listener check, so this instance refetches after every close even when no
        // manager is attached.
        fetchForAutoLoad();
    }

    /**
     * Sends event 1005 and forwards the open to the UI callback.
     */
    public void onRewardedVideoAdOpened() {
        if (this.listener != null) {
            QueueManager manager = (QueueManager) this.listener;
            ((Logger) manager.logger).log(LogTags.Tag.CALLBACK, this.name + StringCipher.decrypt("020a5bfcd6acbf7ecd5955d987dff124148d3e440031b3980769483b2aa49592"), 1);
            manager.sendItemEvent(1005, this, new Object[][]{{StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"), manager.currentEntryId()}, {StringCipher.decrypt("deb2252dc4c540a588693ca936fc8093"), Integer.valueOf(this.rewardCount)}});
            ((AdapterListener) manager.uiCallback).onRewardedVideoAdOpened();
        }
    }

    /**
     * loadPending and adStartTime are re-armed only when the state is past NOT_LOADED and
     * LOAD_PENDING. No timeout timer is scheduled here, unlike loadAd.
     */
    public void fetchForAutoLoad() {
        if (this.network != null) {
            if (super.state != AdState.NOT_LOADED && super.state != AdState.LOAD_PENDING) {
                this.loadPending.set(true);
                this.adStartTime = new Date().getTime();
            }
            ((Logger) super.eventLogger).log(LogTags.Tag.ADAPTER_API, this.name + StringCipher.decrypt("d607829e593133e2a94029a07ea2ed2632b4ac773d86f23e22439c1f81ca3e20a8cec75d2640836d02f061527626789d"), 1);
            ((AdNetworkAdapter) this.network).fetchRewardedVideoForAutomaticLoad(this.adConfig, this);
        }
    }

    /**
     * False without a network; otherwise each call is logged and answered by the network from
     * adConfig.
     */
    public boolean isAdAvailable() {
        if (this.network == null) {
            return false;
        }
        ((Logger) super.eventLogger).log(LogTags.Tag.ADAPTER_API, this.name + StringCipher.decrypt("776fc7fbb0539c97d9d6277f5aec97f36fa7b0e17eedbcd0c42328f08f603441"), 1);
        return ((AdNetworkAdapter) this.network).isRewardedVideoAvailable(this.adConfig);
    }

    /**
     * markShowing runs before the network call, so this instance is already marked as showing when
     * the network's callbacks arrive.
     */
    public void showAd() {
        if (this.network != null) {
            ((Logger) super.eventLogger).log(LogTags.Tag.ADAPTER_API, this.name + StringCipher.decrypt("c786afdea71180367767d33295ed5315bb543f8b7dfb6ae3a915e0d13fe48979"), 1);
            markShowing();
            ((AdNetworkAdapter) this.network).showRewardedVideo(this.adConfig, this);
        }
    }
}
