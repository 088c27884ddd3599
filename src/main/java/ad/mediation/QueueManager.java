/*
 * Moves a list of rewarded ad items (super.ads) through their load states and picks one to show.
 * startSession either queues each item or starts loads, up to maxAds at a time, through nextItem
 * and startItem. Load results come back through onItemUpdated, which updates the three-valued
 * adAvailable flag with applyRunningState and notifies uiCallback only when that flag changes.
 * setUserId is the show path: it walks the items in list order, shows the first AVAILABLE item
 * whose adapter still has an ad through onItemReady, and otherwise reports a show failure. Most
 * methods lock on this instance, and the item states in the shared list are the state that every
 * path reads and writes.
 */
package ad.mediation;

import android.util.Log;

import com.mirivik.jswew.StringCipher;

import ad.mediation.events.EventDispatcher;
import ad.mediation.events.EventQueue;
import ad.mediation.listener.ListenerWrapper;
import ad.mediation.listener.RewardListener;
import ad.mediation.logging.LogTags;
import ad.mediation.logging.MediationError;
import ad.mediation.model.AdData;
import ad.mediation.util.AdEventRelay;
import ad.mediation.util.ContextHolder;
import ad.mediation.util.JsonUtils;
import ad.mediation.util.RelaySink;
import ad.mediation.util.SessionTracker;
import ads.core.logging.EventLogger;

import sdk.base.util.text.Strings;
import sdk.common.ads.helpers.PlacementUtils;
import sdk.core.ads.AdItem;
import sdk.core.ads.AdResult;
import sdk.core.ads.TaskHandle;
import sdk.core.ads.listener.AdListener;
import sdk.core.ads.model.PlacementInfo;
import sdk.core.events.EventMessage;
import sdk.core.loader.Loader;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The class implements three callback interfaces, so adapters and the relay call back into this
 * one instance and share its lock and item list.
 */
public class QueueManager extends BaseAdNetwork implements RewardListener, Loader.Listener, RelaySink {

    /**
     * These are event ids for EventMessage. E_CONNECTION marks the start of a load round, and
     * E_CONNECTION2 carries the time from that start to the first successful load.
     */
    private static final int E_CONNECTION   = 1000;
    private static final int E_SESSION_IN   = 1001;
    private static final int E_CONNECTION2  = 1003;
    /**
     * E_READY is sent by setUserId, with the user id, before any show attempt.
     */
    private static final int E_READY        = 1100;
    /**
     * E_READY3 is sent for the shown item just before showAd. It carries the entry id when
     * currentEntry is set.
     */
    private static final int E_READY3       = 1201;
    /**
     * E_NOTIFY is sent by notifyWaiting for the shown item and for earlier NOT_AVAILABLE items.
     */
    private static final int E_NOTIFY       = 1209;

    /**
     * E_SHOW is sent from onItemReady only when PlacementUtils.shouldTrack allows it for the
     * current entry id.
     */
    private static final int E_SHOW         = 1400;

    /**
     * E_ALT_HELD is sent in setUserId when the item just shown is expired and gets capped.
     */
    private static final int E_ALT_HELD     = 1401;

    /**
     * startSession sends E_OPTIMIZE first and E_OPTIMIZE2 later, with the setup time in
     * milliseconds.
     */
    private static final int E_OPTIMIZE     = 81312;
    private static final int E_OPTIMIZE2    = 81313;

    /**
     * E_EST_HIT is sent for items that are being queued or released from the queue.
     */
    private static final int E_EST_HIT      = 150;

    public QueueManager( ) {
        // The relay gets this instance as its sink. Later code casts eventRelay back to
        // AdEventRelay to ask isPending and isQueueable, and to add shown items.
        super.eventRelay = new AdEventRelay( StringCipher.decrypt("9460a0c6d071498df6a585a7e3fe734f"), this );
    }

    /* ******************************************************* */

    public List<AdItem.AdState> itemStates;
    public List pendingItems;

    /**
     * Every notification casts uiCallback to ListenerWrapper, so it must hold one before
     * startSession, setUserId or any load callback runs.
     */
    public AdListener uiCallback;
    public AdListener uiCallbackB;
    public AdListener uiCallbackC;
    public AdListener uiCallbackD;
    public AdListener uiCallbackE;

    public final String  tag                = QueueManager.class.getSimpleName();
    /**
     * Instance field initializers run after the superclass constructor, so this field copies
     * whatever logger the parent set up by then.
     */
    public final EventLogger mLogger        = super.logger;
    /**
     * scheduleRetry replaces this timer and cancels the previous one first.
     */
    public       Timer   retryTimer         = null;
    /**
     * onConnectionChanged sets this to the inverse of connectivity whenever adAvailable flips.
     * While it is true, onItemUpdated drops every load result.
     */
    public       boolean paused             = false;
    /**
     * This flag gates the win and loss reports that onItemReady sends through reportItem.
     */
    public       boolean notifyEnabled      = false;
    /**
     * onItemReady sets this to true. From then on setUserId refuses to show and reports error
     * 1022.
     */
    public       boolean started            = false;
    /**
     * This flag is true from the start of a load round until the first successful load, which
     * clears it and sends E_CONNECTION2 with the time since sessionStartTime.
     */
    public       boolean pendingSync        = false;
    public       boolean startedFlagB;

    /**
     * This holds the start time of the current load round in milliseconds. startSession and
     * updateRetryState reset it.
     */
    public       long    sessionStartTime   = Strings.now();

    /**
     * The delay is in seconds. scheduleRetry multiplies it by 1000, and a value of zero or less
     * disables the retry timer.
     */
    public       int     retryDelay;
    public       int     retryLimit;

    // States whose items are not reported when an ad is shown
    public List skipStates = Arrays.asList(AdInstance.AdState.LOAD_FAILED, AdInstance.AdState.CAPPED, AdInstance.AdState.RETRY, AdInstance.AdState.QUEUED);

    public Loader pendingLoad;
    public Loader activeLoad;
    public Loader queuedLoad;

    /**
     * onItemReady reads this as AdData for the entry id and timeout. When it is null, no win or
     * loss reports or E_NOTIFY events are sent.
     */
    public PlacementInfo currentEntry;
    public PlacementInfo alternateEntry;
    public PlacementInfo pendingEntry;
    public PlacementInfo fallbackEntry;

    public Timer pollTimer;
    public Timer idleTimer;
    public Timer timeoutTimer;

    public long  lastTime;
    public long  startTime;
    public long  lapseTime;
    public long  resumeTime;

    public boolean pausedFlagA;
    public boolean pausedFlagB;

    public boolean dirtyA;
    public boolean dirtyB;
    public boolean dirtyC;
    public boolean dirtyD;

    public boolean notifyFlagA;
    public boolean notifyFlagB;
    public boolean notifyFlagC;
    public boolean notifyFlagD;

    public String sessionId2;
    public String sessionKey;
    public String sessionToken;

    /**
     * This entry point begins a session. It stores the token and ad unit id for later loadAd
     * calls, queues the items the relay calls queueable, and starts a load round for the rest. If
     * every item was queued, uiCallback hears onConnectionChanged(false) and no load starts.
     */
    public void startSession( String token, String adUnitId ) {
        synchronized ( this ) {
            // This time is taken before any work, so E_OPTIMIZE2 reports the whole setup time up
            // to the load round.
            long entryTime = new Date().getTime();
            mLogger.log(LogTags.LogCategory.INFO, tag + StringCipher.decrypt("b678505a2eff9223ca23481aeef7de2e71fbcb22e0b5a6d96580c358a535f2dc") + token + StringCipher.decrypt("2d998704b482b1ba451d1f5ced0a490e") + adUnitId + StringCipher.decrypt("a301908db0100676a7b872130fe3eeed"), 1);
            sendEvent(QueueManager.E_OPTIMIZE, null);

            // startItem passes these two values to each adapter's loadAd, so they must be set
            // before nextItem runs below.
            super.sdkVersion = token;
            super.adUnitId   = adUnitId;

            int queuedCount = 0;

            // The cast assumes ads is a CopyOnWriteArrayList. Its iterator walks a snapshot, so
            // changes during the loop do not break it.
            for( AdInstance ad : (CopyOnWriteArrayList<AdInstance>) super.ads ) {
                // A pending item gets an E_EST_HIT event. The next check may also queue it, so one
                // item can get both treatments.
                if (((AdEventRelay) eventRelay).isPending(ad))
                    sendItemEvent(E_EST_HIT, ad, new Object[][] {{StringCipher.decrypt("beb4e42ac2a978c79e25ea6540ef94b8"), StringCipher.decrypt("3a6a5f8ea6b95ee64ca056b7d3bc474e")}});

                if (((AdEventRelay) eventRelay).isQueueable(ad)) {
                    ad.setState(AdInstance.AdState.QUEUED);
                    queuedCount++;
                }
            }

            // For example, with three items of which two are queued, queuedCount is 2, not 3, so a
            // load round starts for the one left over.
            if( queuedCount != super.ads.size() ) {
                sendEvent(E_CONNECTION, null);
                ((ListenerWrapper) this.uiCallback).userId = null;
                // Setting this here makes the first successful load in onItemUpdated report its
                // gap from sessionStartTime.
                pendingSync = true;
                sessionStartTime = new Date().getTime();

                long elapsed = new Date().getTime() - entryTime;
                sendEvent(E_OPTIMIZE2, new Object[][] {{StringCipher.decrypt("e6490f8dc2c80c3302cdc8335a62a395"), Long.valueOf(elapsed)}});

                // The matching adapter is prepared before any item load starts.
                selectPrimaryItem();

                // The loop calls nextItem up to maxAds times and stops as soon as it starts
                // nothing. For example, with maxAds 2 and four NOT_LOADED items, the first call
                // starts item 0. The second call counts item 0 as LOAD_PENDING (1 is less than 2)
                // and starts item 1.
                int i = 0;
                for( ; i < super.maxAds && i < super.ads.size(); i++ ) {
                    if( this.nextItem() == null )
                        break;
                }
            }
            else
                ((ListenerWrapper) this.uiCallback).onConnectionChanged(false);
        }
    }

    /**
     * This builds the base payload from JsonUtils.buildPayload(false), adds each key and value
     * pair, and enqueues the result. If a put fails, the failure is logged and the event is still
     * sent with the pairs added before it.
     */
    public final void sendEvent( int eventId, Object[][] params ) {
        JSONObject json = JsonUtils.buildPayload(false);
        if( params != null ) {
            try {
                // Each entry needs at least a key at index 0 and a value at index 1. A null key
                // throws here and lands in the catch below.
                for( Object[] entry : params )
                    json.put(entry[0].toString(), entry[1]);
            }
            catch( Exception e ) {
                mLogger.log(LogTags.LogCategory.WARN, Strings.builder(StringCipher.decrypt("f86bfb0e17008a6a4e228d21a956a8a4b1547052d0013d0f373153695fa9de89245b250da114ae9b3ffb6c153f682546")).append(Log.getStackTraceString(e)).toString(), 3);
            }
        }

        // The cast requires EventDispatcher.getInstance() to return an EventQueue.
        EventMessage msg = new EventMessage( eventId, json );
        ((EventQueue) EventDispatcher.getInstance()).enqueue(msg);
    }

    /**
     * This works like sendEvent, but the base payload is the JSON form of the given item. Every
     * per-item event therefore carries that item's own fields.
     */
    public final void sendItemEvent( int eventId, AdItem adLoader, Object[][] params ) {
        JSONObject json = JsonUtils.toJson(adLoader);
        if( params != null ) {
            try {
                for( Object[] entry : params )
                    json.put(entry[0].toString(), entry[1]);
            }
            catch( Exception e ) {
                mLogger.log(LogTags.LogCategory.WARN, Strings.builder(StringCipher.decrypt("f86bfb0e17008a6a4e228d21a956a8a4723e23b36eeb6595a19be8c67ef14cf503b64e18268ecace112cc2a6b2fe59b3")).append(Log.getStackTraceString(e)).toString(), 3);
            }
        }

        EventMessage msg = new EventMessage( eventId, json );
        ((EventQueue) EventDispatcher.getInstance()).enqueue(msg);
    }

    /**
     * The tracking id is placementId, followed by a decrypted string and
     * JsonUtils.getSessionInfo(). It is passed to PlacementUtils.track together with won and
     * timeout. Any Throwable is logged and not rethrown.
     */
    public final void reportItem( String placementId, boolean won, int timeout ) {
        synchronized ( this ) {
            // id starts empty, so the catch block can log however much of the id was built before
            // the failure.
            String id = "";
            try {
                // String concatenation turns a null placementId into the text null instead of
                // throwing.
                id = id + placementId;
                id = id + StringCipher.decrypt("48c08e0dd858328e7d0ca22f49785f3f") + JsonUtils.getSessionInfo();
                PlacementUtils.track(id, won, timeout);
            }
            catch( Throwable e ) {
                mLogger.logException(LogTags.LogCategory.ERROR, StringCipher.decrypt("fcc8e06612b5e58d20014547bf9f594340878b86de65cf561f15278009ef559c") + id + StringCipher.decrypt("47589a9603d1daa1587bd982c4662cb3") + won + StringCipher.decrypt("a301908db0100676a7b872130fe3eeed"), e);
            }
        }
    }

    /**
     * The method is ignored unless the network requires a connection. Going online sets
     * adAvailable to true only if some item is AVAILABLE, and going offline sets it to false.
     * While adAvailable is still null, nothing changes and no callback fires.
     */
    public void onConnectionChanged( boolean connected ) {
        if( !super.requiresConnection ) return;

        mLogger.log(LogTags.LogCategory.WARN, StringCipher.decrypt("3805057f6c174518110320d78564d795fe931c5102a787d0fd7ffb6a15bb938bbd0ad263512da08b4a68f5649db55627") + connected, 0);

        boolean changed = false;
        if( super.adAvailable != null ) {
            if( connected && !super.adAvailable && this.hasActiveItem() ) {
                changed = true;

                super.adAvailable = true;
            }
            else if( !connected && super.adAvailable ) {
                changed = true;

                super.adAvailable = false;
            }
        }

        if( changed ) {
            // paused follows the connection only when the flag changed, so onItemUpdated ignores
            // results while offline.
            this.paused = !connected;

            ((ListenerWrapper) this.uiCallback).onConnectionChanged(connected);
        }
    }

    /**
     * This is the load result callback for one item. A result for the primary item only updates
     * adAvailable. The secondary item is capped when this network is no longer active. Any other
     * loadable, non-queueable item turns success into availability and failure into starting the
     * next item.
     */
    public void onItemUpdated( boolean success, TaskHandle handle ) {
        synchronized ( this ) {
            mLogger.log(LogTags.LogCategory.EVENT, ((AdInstance) handle).adId + StringCipher.decrypt("f0b18f94b6df812eeb342998e1ffcfacbb0413cd25cc970ea170df66ea3ffb53c1d884d97a2cff2fdf85b15ed4dd5c55") + success + StringCipher.decrypt("a301908db0100676a7b872130fe3eeed"), 1);

            if( this.paused   ) return;

            // Only the first success after a load round reports the gap. pendingSync is cleared
            // here, so later successes skip this step.
            if ( ( success ) && ( this.pendingSync ) ) {
                this.pendingSync = false;
                long gap = new Date().getTime() - this.sessionStartTime;
                sendEvent(QueueManager.E_CONNECTION2, new Object[][] {{StringCipher.decrypt("e6490f8dc2c80c3302cdc8335a62a395"), Long.valueOf(gap)}});
            }

            try {
                // The primary item returns here in every case, so its failure never starts a
                // replacement load.
                if ((handle).equals(super.primaryAd)) {
                    if (this.applyRunningState(success))
                        ((ListenerWrapper) this.uiCallback).onConnectionChanged(super.adAvailable.booleanValue());
                    return;
                }
                else if ((handle).equals(super.secondaryAd)) {
                    mLogger.log(LogTags.LogCategory.EVENT, ((AdInstance) handle).adId + StringCipher.decrypt("f7d1f201224763740fe9c194cf7245ad3ff0d757f7964cb096a3b28b513883d3bc314856d8b6c1a590cb1e30f69e3c5f") + this.isActive(), 1);

                    // When the network is not active, the secondary item is capped and its result
                    // is treated as a failure. When it is active, it falls through to the general
                    // handling below.
                    if (!this.isActive()) {
                        ((AdInstance) handle).setState( AdInstance.AdState.CAPPED );
                        if (this.applyRunningState(false))
                            ((ListenerWrapper) this.uiCallback).onConnectionChanged(super.adAvailable.booleanValue());
                        return;
                    }
                }

                // Items the relay marks queueable are skipped here. They wait until resumeWaiting
                // releases them.
                if (((AdInstance) handle).isLoadable() && !((AdEventRelay) eventRelay).isQueueable((AdInstance) handle)) {
                    if (success) {
                        if (this.applyRunningState(true))
                            ((ListenerWrapper) this.uiCallback).onConnectionChanged(super.adAvailable.booleanValue());
                    } else {
                        // If this failure turns adAvailable to false, advanceQueue tries the
                        // primary item or reports the flag. Then a replacement load starts, and
                        // finishIfIdle settles the round if nothing is left loading.
                        if (this.applyRunningState(false))
                            this.advanceQueue();

                        this.nextItem();
                        this.finishIfIdle();
                    }
                }
            }
            catch( Throwable e ) {
                // A Throwable from any branch is logged with the item name and swallowed, so the
                // adapter's callback never sees it.
                mLogger.logException(LogTags.LogCategory.EVENT, StringCipher.decrypt("a08ff277695304d9b4d04039e61c937046837756d4c3688f9e378d0fa11379578f7ca2405fdb6812a98b0d7d3179f3ef") + success + StringCipher.decrypt("fce4358fdd3e707430200b784b144b57") + ((AdInstance) handle).getAdName() + StringCipher.decrypt("a301908db0100676a7b872130fe3eeed"), e);
            }
        }
    }

    /**
     * This releases every QUEUED item. Each one gets E_EST_HIT and becomes NOT_AVAILABLE, and then
     * AVAILABLE if it is loadable and its adapter already has an ad. If any item became AVAILABLE
     * and adAvailable changes, uiCallback hears true.
     */
    @Override
    public void resumeWaiting() {
        boolean found = false;
        for( AdInstance entry : (CopyOnWriteArrayList<AdInstance>) this.ads ) {
            if( entry.state != AdInstance.AdState.QUEUED )
                continue;

            this.sendItemEvent(E_EST_HIT, entry, new Object[][] {{StringCipher.decrypt("beb4e42ac2a978c79e25ea6540ef94b8"), StringCipher.decrypt("3a6a5f8ea6b95ee64ca056b7d3bc474e")}});
            // A released item without an ad stays NOT_AVAILABLE, and that is the state
            // restartPending reloads.
            entry.setState(AdInstance.AdState.NOT_AVAILABLE);

            // The reference is a CopyOnWriteArrayList snapshot iterator, so these setState calls
            // don't disturb the loop.
            if( ((RewardedVideoAdapter) entry).isAdAvailable() && entry.isLoadable() ) {
                entry.setState(AdInstance.AdState.AVAILABLE);
                found = true;
            }
        }

        if( found ) {
            if( this.applyRunningState(true))
                ((ListenerWrapper) this.uiCallback).onConnectionChanged(true);
        }
    }

    /**
     * This is the show path. It records the user id on the wrapper, sends E_READY, and then tries
     * to show an ad. Once an ad has been shown (started is true), it reports error 1022 instead.
     */
    public void setUserId( String userId ) {
        synchronized ( this ) {
            mLogger.log(LogTags.LogCategory.INFO, tag + StringCipher.decrypt("c786afdea71180367767d33295ed5315a6c81362dd6da59b999dcbaca85fc040a4b23508e8468e5bb997308c35beaa85") + userId + StringCipher.decrypt("a301908db0100676a7b872130fe3eeed"), 1);
            ((ListenerWrapper) this.uiCallback).userId = userId;

            sendEvent(E_READY, new Object[][] {{StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"), userId}});

            if( !this.started ) {
                // When offline and a connection is required, the method reports a show failure and
                // returns without touching any item.
                if( super.requiresConnection && !JsonUtils.isOnline(((ContextHolder) ContextHolder.get()).context) ) {
                    String err = StringCipher.decrypt("181171604168e6fce69521d173a8961e12c293f093bbbfcce20c1434837dc12bac60c0497d62889b136b98c33b5a26c6ec4d9e6c492a0e4eb8d37746ecb399775e9445d8c803dbec497678bf4a27f46d");
                    mLogger.log(LogTags.LogCategory.INFO, err, 3);
                    ((ListenerWrapper) this.uiCallback).onAdShowFailed(PlacementUtils.format(StringCipher.decrypt("7613f677ef5b7d197db3358e5547bae7")));
                    return;
                }

                // These counters feed the check after the loop, which reports a failure only when
                // every item is blocked.
                int heldCount = 0;
                int unavailableCount = 0;

                // Items are walked in list order, so the earliest AVAILABLE item with a ready
                // adapter wins. Its index lets onItemReady report the items ahead of it.
                for( int i = 0; i < this.ads.size(); i++ ) {
                    AdInstance current = (AdInstance) this.ads.get(i);

                    mLogger.log(LogTags.LogCategory.WARN, StringCipher.decrypt("181171604168e6fce69521d173a8961e6246e89624115193c54e4f85718903cebd0ad263512da08b4a68f5649db55627") + current.adId + StringCipher.decrypt("0cdd71cff11da1e5b0f3c25225d3a4a8") + current.state, 0);

                    if( current.state == AdInstance.AdState.AVAILABLE ) {
                        if( ((RewardedVideoAdapter) current).isAdAvailable() ) {
                            this.onItemReady(current, i );

                            // While this network is active, showing any item other than the
                            // secondary one calls deactivate. That caps the secondary item and
                            // starts another load.
                            if( super.active && !(current).equals(super.secondaryAd) )
                                this.deactivate();

                            // After the show, the item's next state is chosen: expired items are
                            // capped, queueable ones are queued, and retryable ones start the next
                            // load. Every branch returns, so at most one ad is shown per call.
                            if( current.isExpired() ) {
                                current.setState(AdInstance.AdState.CAPPED);
                                this.sendItemEvent(E_ALT_HELD, current, null);

                                this.checkAllDone();
                            }
                            else if( ((AdEventRelay) eventRelay).isQueueable(current)) {
                                current.setState(AdInstance.AdState.QUEUED);
                                this.sendItemEvent(E_EST_HIT, current, new Object[][] {{StringCipher.decrypt("beb4e42ac2a978c79e25ea6540ef94b8"), StringCipher.decrypt("36720c20b4270570957c70b0cbdd8e20")}});

                                this.checkAllDone();
                            }
                            else if( current.canRetry() ) {
                                this.nextItem();
                                this.finishIfIdle();
                            }
                            return;
                        }

                        // The adapter no longer has an ad, so this item is reported to
                        // onItemUpdated as a failure and the loop moves on to the next item.
                        onItemUpdated(false, (RewardedVideoAdapter) current);

                        // The exception is created only so the warning log carries a stack trace.
                        // It is never thrown.
                        Exception e = new Exception(StringCipher.decrypt("129d79429037c304a53aa1177dfed9cb5eafaff2b67d961e246d85efffa2f659"));
                        mLogger.logException(LogTags.LogCategory.WARN, current.adId + StringCipher.decrypt("26659cc1f17aa8af5b6991490df018972745443428f43beb031d74d1d1321e2e"), e);
                    }
                    else if( current.state == AdInstance.AdState.CAPPED || current.state == AdInstance.AdState.QUEUED )
                        heldCount++;
                    else if( current.state == AdInstance.AdState.NOT_AVAILABLE )
                        unavailableCount++;
                }

                // When nothing in the list was shown, the primary item is shown if its adapter has
                // an ad. It gets index ads.size(), so every list item counts as earlier. Otherwise
                // a failure is reported only when all items are CAPPED, QUEUED or NOT_AVAILABLE.
                // For example, states CAPPED, QUEUED and NOT_AVAILABLE give 2 plus 1, which equals
                // 3.
                if( this.isCurrentActive() )
                    this.onItemReady(super.primaryAd, super.ads.size());
                else if( (heldCount + unavailableCount) == super.ads.size() )
                    ((ListenerWrapper) this.uiCallback).onAdShowFailed(PlacementUtils.format(StringCipher.decrypt("7613f677ef5b7d197db3358e5547bae7")));
            }
            else {
                // This branch is reached once started is true. The failure goes out with code
                // 1022.
                String err = StringCipher.decrypt("181171604168e6fce69521d173a8961e12c293f093bbbfcce20c1434837dc12b8b893a8cbd3637206ecc527f43e2a0b9b02698febdac68cdd8a601ce2c200264f0696847801aca6a607792e1908c6aaa");
                mLogger.log(LogTags.LogCategory.INFO, err, 3);
                MediationError error = new MediationError(1022, err);
                ((ListenerWrapper) this.uiCallback).onAdShowFailed(error);
            }
        }
    }

    /**
     * adAvailable has three values. Null means no decision has been made yet. Returns true
     * only when this call sets or flips the flag. Callers use that result to decide whether to
     * notify uiCallback, and they can unbox the flag safely because a true result means it is
     * non-null.
     */
    public final boolean applyRunningState( boolean flag ) {
        boolean ret = false;
        synchronized ( this ) {
            // The first decision also arms the retry timer. scheduleRetry is called only on this
            // null path.
            if( super.adAvailable == null ) {
                this.scheduleRetry();

                if( flag ) {
                    ret = true;
                    super.adAvailable = true;
                }
                else if( !this.isCurrentActive() && this.allSettled() ) {
                    ret = true;
                    super.adAvailable = false;
                }
            }
            else if( flag && !super.adAvailable ) {
                ret = true;
                super.adAvailable = true;
            }
            else if( !flag ) {
                // The flag turns false only when no item is AVAILABLE and the primary has no ad.
                // For example, if adAvailable is true and one item is still AVAILABLE, a false
                // call leaves it true and returns false.
                if( super.adAvailable && !this.hasActiveItem() && !this.isCurrentActive() ) {
                    ret = true;
                    super.adAvailable = false;
                }
            }
        }
        return ret;
    }

    /**
     * The parent deactivates first. Then the secondary item, found by equals, is capped and
     * nextItem starts another load in its place.
     */
    @Override
    public void deactivate() {
        synchronized ( this ) {
            super.deactivate();

            for( AdInstance entry : (CopyOnWriteArrayList<AdInstance>) this.ads ) {
                if( (entry).equals(super.secondaryAd) ) {
                    entry.setState(AdInstance.AdState.CAPPED);
                    this.nextItem();
                    // Only the first item equal to secondaryAd is capped, so a duplicate entry
                    // would keep its state.
                    break;
                }
            }
        }
    }

    /**
     * If nextItem can still start a load, the method returns at once. Otherwise it counts items
     * that are NOT_AVAILABLE, CAPPED or QUEUED. When all of them are, the round has failed, so
     * adAvailable may go false and advanceQueue runs. Otherwise finishIfIdle decides.
     */
    public final void checkAllDone() {
        synchronized ( this ) {
            if( this.nextItem() != null )
                return;

            int num = 0;

            final AdItem.AdState states[] = {
                    AdInstance.AdState.NOT_AVAILABLE, AdInstance.AdState.CAPPED, AdInstance.AdState.QUEUED
            };

            for( AdInstance entry : (CopyOnWriteArrayList<AdInstance>) this.ads ) {
                for( AdItem.AdState state : states ) {
                    if( entry.state == state )
                        num++;
                }
            }

            // Each item matches at most one state, so num never exceeds the size. For example,
            // four items with three blocked and one LOAD_FAILED give 3, which is less than 4, so
            // finishIfIdle runs.
            if( num >= this.ads.size() ) {
                if( this.applyRunningState(false))
                    this.advanceQueue();
            }
            else
                this.finishIfIdle();
        }
    }

    /**
     * The method acts only when no item is NOT_LOADED, LOAD_PENDING or AVAILABLE. RETRY items get
     * retry(), and the outcome is passed to applyRunningState.
     */
    public final void finishIfIdle() {
        synchronized ( this ) {
            if( this.allFinished() ) {
                mLogger.log(LogTags.LogCategory.WARN, StringCipher.decrypt("92dfd2c2850619bfdfaa620a1ce06d77"), 0);
                boolean more = false;

                // allFinished excludes AVAILABLE items, so more becomes true only if some item's
                // retry() call leaves it AVAILABLE.
                for( AdInstance current : (CopyOnWriteArrayList<AdInstance>) this.ads ) {
                    if( current.state == AdInstance.AdState.RETRY )
                        current.retry();

                    if( current.state == AdInstance.AdState.AVAILABLE )
                        more = true;
                }

                mLogger.log(LogTags.LogCategory.WARN, StringCipher.decrypt("3a2d78ac731aaa1287cace430ced30aba4f998c6557544ba71d114d7de4a6e90"), 0);

                // uiCallback is told only when applyRunningState set or flipped adAvailable.
                if( applyRunningState(more) )
                    ((ListenerWrapper) this.uiCallback).onConnectionChanged(super.adAvailable.booleanValue());
            }
        }
    }

    public final String currentEntryId() {
        // The empty string stands for no entry. It is the id sent with E_SHOW, E_READY3 and
        // E_NOTIFY, and the one passed to shouldTrack.
        return currentEntry != null ? ((AdData) currentEntry).id : "";
    }

    /**
     * This shows adLoader. It saves currentEntry, may send E_SHOW, hands the item to the relay,
     * reports wins and losses, and sends E_NOTIFY and E_READY3. It then sets started and calls
     * showAd last, so every event is queued before the show.
     */
    public final void onItemReady( AdItem adLoader, int idx ) {
        synchronized ( this ) {
            PlacementUtils.savePlacement(((ContextHolder) ContextHolder.get()).context, this.currentEntry);

            // savePlacement runs before this check, so shouldTrack sees the entry that was just
            // saved.
            if( PlacementUtils.shouldTrack(((ContextHolder) ContextHolder.get()).context, currentEntryId()) ) {
                sendEvent(E_SHOW, new Object[][] {{StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"), currentEntryId()}});
            }

            ((AdEventRelay) eventRelay).add(adLoader);

            if( this.currentEntry != null ) {
                if( this.notifyEnabled ) {
                    // The shown item is reported as won, and each earlier item not in skipStates
                    // as lost, all with the entry's timeout. For example, with idx 2, item 0
                    // NOT_AVAILABLE and item 1 CAPPED, only item 0 is reported as lost.
                    this.reportItem( ((RewardedVideoAdapter) adLoader).placementId, true, ((AdData) this.currentEntry).timeout );

                    int i = 0;
                    int timeout = ((AdData) this.currentEntry).timeout;
                    // The loop is also bounded by the list size, because setUserId passes
                    // ads.size() when it shows the primary item.
                    for( ; i < idx && i < this.ads.size(); i++ ) {
                        if (!skipStates.contains(((AdInstance) this.ads.get(i)).state))
                            this.reportItem(((RewardedVideoAdapter) this.ads.get(i)).placementId, false, timeout);
                    }
                }

                this.notifyWaiting( adLoader, idx, currentEntryId());
            }
            else
                mLogger.log(LogTags.LogCategory.WARN, StringCipher.decrypt("f02e9696013444f190c6fe6d88a5b0e615893fd6be1dcd386fe6b4d2bf10ed07"), 3);

            this.sendItemEvent(E_READY3, adLoader, (this.currentEntry != null) ?
                    new Object[][] {{StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"), currentEntryId()}} : null);

            // started is set before showAd, so a second setUserId call, even one made from inside
            // the show, gets error 1022.
            this.started = true;
            ((RewardedVideoAdapter) adLoader).rewardCount = ((SessionTracker) SessionTracker.getInstance()).nextValue(1);
            ((RewardedVideoAdapter) adLoader).showAd();
        }
    }

    /**
     * shownIndex is the index of the shown item. Only earlier items that are NOT_AVAILABLE get the
     * extra notify event.
     */
    public final void notifyWaiting( AdItem source, int shownIndex, String entryId) {
        // The shown item and the earlier waiting items get E_NOTIFY with the same entry id but
        // different values under the second key.
        this.sendItemEvent(E_NOTIFY, source, new
                Object[][] { { StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"), entryId }, { StringCipher.decrypt("beb4e42ac2a978c79e25ea6540ef94b8"), StringCipher.decrypt("36720c20b4270570957c70b0cbdd8e20") } });

        // For example, shownIndex 3 with states NOT_AVAILABLE, AVAILABLE, NOT_AVAILABLE sends two
        // more events, for items 0 and 2.
        for( int i = 0; i < this.ads.size() && i < shownIndex; i++ ) {
            AdInstance ad = (AdInstance) this.ads.get(i);
            if (ad.state == AdInstance.AdState.NOT_AVAILABLE)
                this.sendItemEvent(E_NOTIFY, ad, new
                        Object[][] { { StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"), entryId }, { StringCipher.decrypt("beb4e42ac2a978c79e25ea6540ef94b8"), StringCipher.decrypt("3a6a5f8ea6b95ee64ca056b7d3bc474e") } });
        }
    }

    /**
     * The scan goes in list order and starts the first NOT_LOADED item, unless maxAds items ahead
     * of it are already AVAILABLE or LOAD_PENDING. It returns the started item's AdResult, or null
     * when nothing started.
     */
    public final AdResult nextItem() {
        AdResult res = null;
        int count = 0;
        for( int i = 0; i < super.ads.size() && res == null; i++ ) {
            if( ((AdInstance) super.ads.get(i)).state == AdInstance.AdState.AVAILABLE ||  ((AdInstance) super.ads.get(i)).state == AdInstance.AdState.LOAD_PENDING ) {
                count++;
                if( count >= super.maxAds )
                    break;
            }
            else if( ((AdInstance) super.ads.get(i)).state == AdInstance.AdState.NOT_LOADED ) {
                res =  startItem((RewardedVideoAdapter) super.ads.get(i));

                // A failed start is marked LOAD_FAILED and the scan goes on. One call can
                // therefore fail several items before starting one, and later scans skip them.
                if( res == null )
                    ((AdInstance) super.ads.get(i)).setState(AdInstance.AdState.LOAD_FAILED);
            }
        }
        return res;
    }

    /**
     * The method acts only when online and adAvailable is decided false. It starts a new load
     * round with event 102 and E_CONNECTION, sets pendingSync, and asks each NOT_AVAILABLE item's
     * adapter to fetch again.
     */
    public final void restartPending() {
        synchronized ( this ) {
            if( !JsonUtils.isOnline(((ContextHolder) ContextHolder.get()).context) || super.adAvailable == null )
                return;

            if( !super.adAvailable ) {
                this.sendEvent(102, null);
                this.sendEvent(E_CONNECTION, null);

                this.pendingSync = true;

                for( AdInstance current : (CopyOnWriteArrayList<AdInstance>) this.ads ) {
                    if( current.state != AdInstance.AdState.NOT_AVAILABLE )
                        continue;

                    // A Throwable from one item is logged and the loop continues with the next
                    // item.
                    try {
                        mLogger.log(LogTags.LogCategory.WARN, StringCipher.decrypt("862e9be68dcf93f714504be729f433a3a4b23508e8468e5bb997308c35beaa85") + current.adId + StringCipher.decrypt("a9cbcd211ba6894f5b4e0b27940369b3"), 1);

                        this.sendItemEvent(E_SESSION_IN, current, null);
                        ((RewardedVideoAdapter) current).fetchForAutoLoad();
                    }
                    catch( Throwable e ) {
                        mLogger.log(LogTags.LogCategory.DEBUG, current.adId + StringCipher.decrypt("ae0177535f0161fcab1696df17eb182613e3d54a7d0444c06c71f433bdff8340") + e.getLocalizedMessage(), 1);
                    }
                }
            }
        }
    }

    /**
     * AdSelector picks a network result for the item's request. If there is one, it is stored, the
     * item goes to LOAD_PENDING, plugin data is applied, E_SESSION_IN is sent, and loadAd is
     * called. The result is returned only when loadAd returns normally. A throwing loadAd marks
     * the item LOAD_FAILED and null is returned.
     */
    public final AdResult startItem( TaskHandle adLoader) {
        synchronized ( this ) {
            mLogger.log(LogTags.LogCategory.DEBUG, tag + StringCipher.decrypt("ef71d5e67256a1957fe04f35ec1a28fc") + ((AdInstance) adLoader).adId + StringCipher.decrypt("a301908db0100676a7b872130fe3eeed"), 1);
            AdResult resource = AdSelector.instance.select( ((AdInstance) adLoader).request, ((AdInstance) adLoader).request.priority, false );

            if( resource != null ) {
                ((AdInstance) adLoader).network = resource;
                ((AdInstance) adLoader).setState(AdInstance.AdState.LOAD_PENDING);

                this.applyPluginData(adLoader);

                this.sendItemEvent(E_SESSION_IN, (AdInstance) adLoader, null);

                try {
                    ((RewardedVideoAdapter) adLoader).loadAd(super.sdkVersion, super.adUnitId);
                    return resource;
                }
                catch( Throwable e ) {
                    mLogger.logException(LogTags.LogCategory.INFO, tag + StringCipher.decrypt("5469c68268ffa26b7ee73f71b946dbb5d4b604034f7cbc1421172972bb9083e1") + ((AdInstance) adLoader).getAdName() + StringCipher.decrypt("b1253cb51b68a3476ca40f6175d5b6dc"), e);
                    ((AdInstance) adLoader).setState(AdInstance.AdState.LOAD_FAILED);
                }
            }
            else {
                // The item's state is not changed here. nextItem marks it LOAD_FAILED when it is
                // the caller.
                mLogger.log(LogTags.LogCategory.INFO, ((AdInstance) adLoader).adId + StringCipher.decrypt("0d2685f825ad70e58f52ef5f600a437d536057f960ab4e8f5df4811bc7f35cdc49ff27e92c5c16a9a90857a1e7add4c7c16b0b136e89a4e807242c07729bdecf93b8865294e708b8a41ab3bc5aaf9d2c"), 2);
            }
        }
        return null;
    }

    /**
     * Returns true as soon as any item is NOT_AVAILABLE, AVAILABLE, LOAD_PENDING, STARTED or
     * PLAYING. It returns false for an empty list or when every item is in some other state.
     */
    public final boolean hasPendingItems() {
        boolean result = false;
        synchronized ( this ) {
            int i = 0;
            while( i < this.ads.size() ) {
                AdInstance adLoader = (AdInstance) this.ads.get(i);

                if( adLoader.state != AdInstance.AdState.NOT_AVAILABLE ) {
                    AdItem.AdState states[] = {
                            AdInstance.AdState.AVAILABLE, AdInstance.AdState.LOAD_PENDING, AdInstance.AdState.STARTED, AdInstance.AdState.PLAYING
                    };

                    for( AdItem.AdState state : states ) {
                        if( adLoader.state == state ) {
                            result = true;
                            break;
                        }
                    }
                }
                else {
                    result = true;
                    break;
                }

                if( result )
                    break;

                i++;
            }
        }
        return result;
    }

    /**
     * Returns true if any item is AVAILABLE. An empty list gives false, which blocks the online
     * flip in onConnectionChanged.
     */
    public final boolean hasActiveItem() {
        boolean result = false;

        synchronized ( this ) {
            for( AdInstance adLoader : (CopyOnWriteArrayList<AdInstance>) this.ads ) {
                if( adLoader.state == AdInstance.AdState.AVAILABLE ) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Finds the first item whose request name matches either decrypted name, ignoring case, and
     * has AdSelector prepare its adapter. At most one item is prepared. Every name checked before
     * a match must be non-null.
     */
    public final void selectPrimaryItem() {
        for( int i = 0; i < super.ads.size(); i++ ) {
            String key = ((AdInstance) super.ads.get(i)).request.name;

            if( key.equalsIgnoreCase(StringCipher.decrypt("a5a77bc7f787173e86f456d43bf8efcc")) || key.equalsIgnoreCase(StringCipher.decrypt("f7ee9e7b34716fe5272709eb2c15739b")) ) {
                AdSelector.instance.prepareAdapter(((AdInstance) super.ads.get(i)).request, ((AdInstance) super.ads.get(i)).request.priority);
                break;
            }
        }
    }

    /**
     * Returns true when no item is NOT_LOADED, LOAD_PENDING or AVAILABLE, meaning nothing is
     * waiting, loading or showable. An empty list gives true.
     */
    public final boolean allFinished() {
        boolean result = true;

        synchronized ( this ) {
            for( AdInstance adLoader : (CopyOnWriteArrayList<AdInstance>) this.ads ) {
                if( adLoader.state != AdInstance.AdState.NOT_LOADED
                        && adLoader.state != AdInstance.AdState.LOAD_PENDING
                        && adLoader.state != AdInstance.AdState.AVAILABLE ) {
                    continue;
                }

                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * Returns true when every item is LOAD_FAILED, QUEUED, CAPPED, NOT_AVAILABLE or RETRY. An
     * empty list gives true, because 0 equals the size.
     */
    public final boolean allSettled() {
        boolean result = false;

        synchronized ( this ) {
            int i = 0;
            for (AdInstance ad : (CopyOnWriteArrayList<AdInstance>) this.ads) {
                if (ad.state != AdInstance.AdState.LOAD_FAILED && ad.state != AdInstance.AdState.QUEUED
                        && ad.state != AdInstance.AdState.CAPPED && ad.state != AdInstance.AdState.NOT_AVAILABLE
                        && ad.state != AdInstance.AdState.RETRY)
                    continue;

                i++;
            }

            if (this.ads.size() == i)
                result = true;
        }

        return result;
    }

    /**
     * retryDelay is in seconds, so 5 becomes a 5000 ms delay. Cancelling the old timer leaves at
     * most one RetryTask from this method pending. With a delay of zero or less, only a warning is
     * logged.
     */
    public final void scheduleRetry() {
        if( this.retryDelay > 0 ) {
            if( this.retryTimer != null)
                this.retryTimer.cancel();

            this.retryTimer = new Timer();
            this.retryTimer.schedule(new RetryTask(this), this.retryDelay *1000);
        }
        else
            mLogger.log(LogTags.LogCategory.WARN, StringCipher.decrypt("0399c02b0a1550490016ce9488affb4f537adc81edf316ecb83d684d71063b7da018599387248b544052820f00863f23"), 1);
    }

    /**
     * If some item is loadable and its adapter already has an ad, the method sends E_CONNECTION
     * with an immediate E_CONNECTION2 of 0 and clears pendingSync. Otherwise, while items are
     * still pending, it starts timing a new round, so the first successful load reports the real
     * gap.
     */
    public final void updateRetryState() {
        if( !this.hasRunnableItem() ) {
            if( this.hasPendingItems() ) {
                this.sendEvent(E_CONNECTION, null);
                this.pendingSync = true;
                this.sessionStartTime = Strings.now();
            }
        }
        else {
            this.sendEvent(E_CONNECTION, null);
            this.sendEvent(E_CONNECTION2, new Object[][] {{StringCipher.decrypt("e6490f8dc2c80c3302cdc8335a62a395"), Integer.valueOf(0)}});
            this.pendingSync = false;
        }
    }

    /**
     * The primary item is started at most once while primaryRequested stays set. Later calls
     * report true when the primary adapter has an ad and the flag changes. Otherwise they report
     * the current flag.
     */
    public final void advanceQueue() {
        synchronized ( this ) {
            if( (super.primaryAd != null) && !super.primaryRequested ) {
                super.primaryRequested = true;

                // If the primary can't start, the current adAvailable is reported, so the listener
                // still hears the outcome of the round.
                if( this.startItem((RewardedVideoAdapter) super.primaryAd) == null )
                    ((ListenerWrapper) this.uiCallback).onConnectionChanged(super.adAvailable.booleanValue());
            }
            else if( this.isCurrentActive() ) {
                if( this.applyRunningState(true))
                    ((ListenerWrapper) this.uiCallback).onConnectionChanged(super.adAvailable.booleanValue());
            }
            else
                ((ListenerWrapper) this.uiCallback).onConnectionChanged(super.adAvailable.booleanValue());
        }
    }

    /**
     * Returns true if any item is loadable and its adapter already holds an ad. When a connection
     * is required and the device is offline, it returns false without checking any items.
     */
    public boolean hasRunnableItem() {
        synchronized ( this ) {
            mLogger.log(LogTags.LogCategory.INFO, tag + StringCipher.decrypt("776fc7fbb0539c97d9d6277f5aec97f36fa7b0e17eedbcd0c42328f08f603441"), 1);
            if( super.requiresConnection && !JsonUtils.isOnline(((ContextHolder) ContextHolder.get()).context))
                return false;

            boolean result = false;

            for( AdInstance ad : (CopyOnWriteArrayList<AdInstance>) super.ads ) {
                if( ad.isLoadable() && ((RewardedVideoAdapter) ad).isAdAvailable() ) {
                    result = true;
                    break;
                }
            }
            return result;
        }
    }

    /**
     * Returns false when there is no primary item. Otherwise it returns whether the primary
     * adapter currently reports an ad.
     */
    public final boolean isCurrentActive() {
        boolean result = false;
        synchronized ( this ) {
            if( super.primaryAd != null )
                result = ((RewardedVideoAdapter) super.primaryAd).isAdAvailable();
        }

        return result;
    }

}
