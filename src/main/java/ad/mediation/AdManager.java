/*
 * Coordinates a set of interstitial ad instances that are served through mediated networks. loadAd
 * starts a load round and begins at most maxAds loads at a time. Network adapters report back
 * through onInitSuccess, onInitFailed, onLoadSuccess and onLoadFailed; these advance instance
 * states, fill freed slots through tryLoadNextAd, and tell the listener once nothing is left to
 * try. showAd shows the first READY instance through its network and then asks the relay about
 * caps. The flags isLoading, isFetching, pendingShow, allNetworksReady and isShowing are shared by
 * these methods, and most steps add an Event to the shared EventQueue.
 */
package ad.mediation;

import android.text.TextUtils;
import android.util.Log;

import ad.mediation.adapters.AdapterCallbacks;
import ad.mediation.adapters.AdapterListener;
import ad.mediation.adapters.InterstitialNetwork;
import ad.mediation.events.EventManager;
import ad.mediation.events.EventQueue;
import ad.mediation.logger.AdError;
import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.model.AdConfig;
import ad.mediation.model.AdRequest;
import ad.mediation.utils.AdEventRelay;
import ad.mediation.utils.AdPolicy;
import ad.mediation.utils.ContextHolder;
import ad.mediation.utils.EventSource;
import ad.mediation.utils.JsonUtils;
import ad.support.errors.ArgChecks;
import ad.tracking.Event;

import com.mirivik.jswew.StringCipher;

import support.text.TextConcat;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class AdManager
        extends BaseAdNetwork
        implements AdapterCallbacks, Connectivity.ConnectivityListener, EventSource {

    /**
     * The class name, used as a prefix for the trace and error logs in setAdParams and
     * loadAdFromNetwork.
     */
    public final String logTag = AdManager.class.getName();
    /**
     * Receives load errors. loadAd also asks it isBusy() and refuses to start a new round while it
     * says yes.
     */
    public AdListener listener;
    /**
     * Wall-clock milliseconds set by loadAd. onLoadSuccess subtracts it to report the delay to the
     * first ready ad: a start of 10000 and a success at 10800 give 800.
     */
    public long loadStartTime;
    /**
     * Cleared by loadAd on each attempt made while not showing. The event helpers add its zoneId
     * only when asked and only when it is non-null and non-empty. showAd passes it to the policy
     * checks.
     */
    public AdConfig currentConfig;
    /**
     * Receives show errors through notifyError. loadAd clears its callback, and onLoadSuccess
     * resets it on the first success of a round.
     */
    public AdapterListener adController;
    /**
     * True while a load round is active. showAd refuses to show without it, and a completed show
     * clears it, so each show needs a preceding loadAd.
     */
    public boolean isLoading;
    /**
     * Set only when loadAd actually starts loads. While it is true, loadAd refuses to begin
     * another round.
     */
    public boolean isFetching;
    /**
     * Set when loadAd opens a round and cleared once the round's first outcome is reported. The
     * first outcome is either the 2004 event on success or a 2110 event on failure, so most paths
     * report at most one of them per round.
     */
    public boolean pendingShow;
    // set once every instance has either loaded or failed at least once
    public boolean allNetworksReady;
    /**
     * Checked by showAd and loadAd, which both refuse to proceed while it is true. In this class
     * it is only ever set to true, by showAd.
     */
    public boolean isShowing;

    /**
     * Starts with every flag false and installs an AdEventRelay that has this manager as its
     * owner. setAdParams and showAd later cast super.eventRelay to that type to query and record
     * caps.
     */
    public AdManager() {
        super();
        new CopyOnWriteArraySet<>();
        new ConcurrentHashMap<>();

        this.listener = AdListener.create();
        this.pendingShow = false;
        this.isFetching = false;
        this.isLoading = false;

        super.eventRelay = new AdEventRelay(StringCipher.decrypt("47bee1142f4fc5f648060724aa06812c"), this);

        this.isShowing = false;
    }

    /**
     * Counts instances whose state equals any of the given values. Example: states READY, LOADING,
     * FAILED with values READY and LOADING give 2. With no values the result is 0, and a value
     * passed twice counts each matching instance twice.
     */
    public final int countWithStatus(AdInstance.AdState... values) {
        int count = 0;
        for (AdInstance instance : super.instances) {
            for (AdInstance.AdState value : values) {
                if (instance.state == value) {
                    ++count;
                }
            }
        }

        return count;
    }

    /**
     * Acts only while a round is active. It gives the listener an error and ends the round by
     * clearing isLoading and isFetching, which lets loadAd start again. If the round had not yet
     * reported an outcome, it also sends 2110 with the error code.
     */
    @Override
    public void onRetryTimer() {
        if (this.isLoading) {
            AdError err = ArgChecks.createError(
                    StringCipher.decrypt("3e9117d9ccb7d9b346819b353753407380abd00bb7914f87dd9a16d996e8db0d"),
                    StringCipher.decrypt("e79d75ef3e809fd43385a89aabdd3bae"));

            listener.onError(err);

            this.isLoading = false;
            this.isFetching = false;

            if (this.pendingShow) {
                sendEvent(
                        2110,
                        new Object[][]{
                                {StringCipher.decrypt("0291a1779a169210346f3eb9aed41491"), err.code},
                        },
                        false);

                this.pendingShow = false;
            }
        }
    }

    /**
     * Builds the payload from the instance's JSON. The zone id is added when requested, then each
     * pair contributes the string form of element 0 as a key with element 1 as its value. Null
     * pairs add nothing. Each pair needs at least two elements, and a repeated key keeps the later
     * value because JSONObject.put replaces it.
     */
    public final void sendInstanceEvent(
            int eventId,
            AdInstance source,
            Object[][] pairs,
            boolean includeZoneId) {
        JSONObject obj = JsonUtils.toJson(source);
        Event event;

        try {
            // The zone id is skipped after loadAd has nulled currentConfig, until something sets a
            // new config.
            if (includeZoneId && this.currentConfig != null && !TextUtils.isEmpty(this.currentConfig.zoneId)) {
                obj.put(StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"), this.currentConfig.zoneId);
            }

            if (pairs != null) {
                for (Object[] p : pairs) {
                    obj.put(p[0].toString(), p[1]);
                }
            }
        } catch (Exception e) {
            this.logger.log(
                    LogCategory.WARN,
                    TextConcat.builder(StringCipher.decrypt("118e506732b766ef8dfe4d5d843a7946790bda4a1b7d161c117c48a91ed26b1eb81115a0fae5b9a8e084daa193db721b"))
                            .append(Log.getStackTraceString(e)).toString(),
                    3);
        }

        event = new Event(eventId, obj);
        ((EventQueue) EventManager.getInstance())
                .add(event);
    }

    public final void sendEvent(
            int eventId,
            Object[][] pairs,
            boolean includeZoneId) {
        // Same as sendInstanceEvent, but the payload is not tied to any instance.
        JSONObject obj = JsonUtils.baseJson(false);
        Event event;

        try {
            if (includeZoneId && this.currentConfig != null && !TextUtils.isEmpty(this.currentConfig.zoneId)) {
                obj.put(StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"), this.currentConfig.zoneId);
            }

            if (pairs != null) {
                for (Object[] p : pairs) {
                    obj.put(p[0].toString(), p[1]);
                }
            }
        } catch (Exception e) {
            this.logger.log(
                    LogCategory.WARN,
                    TextConcat.builder(StringCipher.decrypt("118e506732b766ef8dfe4d5d843a794609026bdcba00c1711a3ac3cdd71dfd1c03b64e18268ecace112cc2a6b2fe59b3"))
                            .append(Log.getStackTraceString(e)).toString(),
                    3);
        }

        event = new Event(eventId, obj);
        ((EventQueue) EventManager.getInstance())
                .add(event);
    }

    /**
     * Sends event 2002 for the instance and then asks it to load. Callers set the state to LOADING
     * first, so the load already occupies a slot in the READY or LOADING count.
     */
    public final void startLoad(InterstitialAd unit) {
        synchronized (this) {
            sendInstanceEvent(
                    2002,
                    unit,
                    null,
                    false);

            unit.loadAd();
        }
    }

    /**
     * Marks the unit READY and clears isFetching so a later loadAd can proceed. On the first
     * success of a round (pendingShow still set), it resets adController and sends 2004 with the
     * time since loadAd.
     */
    public void onLoadSuccess(InterstitialAd unit, long duration) {
        synchronized (this) {
            logger.log(
                    LogCategory.INFO,
                    unit.name + StringCipher.decrypt("eb294f0b5f6fbbf077a27bdfc1c557e07044ce631636993ddaf1aa130905b18a"),
                    1);

            sendInstanceEvent(
                    2003,
                    unit,
                    new Object[][]{
                            {StringCipher.decrypt("e6490f8dc2c80c3302cdc8335a62a395"), duration},
                    },
                    false);

            // Computed on every success but reported only when pendingShow is set. Example:
            // loadStartTime 5000 and now 5600 give 600.
            long time = (new Date()).getTime() - this.loadStartTime;

            unit.setState(AdInstance.AdState.READY);
            this.isFetching = false;

            // Clearing pendingShow here means later successes in the same round send no second
            // 2004.
            if (this.pendingShow) {
                this.pendingShow = false;
                this.adController.reset();

                sendEvent(
                        2004,
                        new Object[][]{
                                {StringCipher.decrypt("e6490f8dc2c80c3302cdc8335a62a395"), time},
                        },
                        false);
            }
        }
    }

    /**
     * Handles an adapter initialization failure. If every instance is FAILED, the round ends.
     * Otherwise the next IDLE instance is tried, and if none starts while every instance sits in a
     * state that cannot yield an ad, the listener gets error 509. Expired instances are then reset
     * when nothing is active.
     */
    public void onInitFailed(AdError error, InterstitialAd unit) {
        synchronized (this) {
            try {
                logger.log(
                        LogCategory.INFO,
                        unit.name + StringCipher.decrypt("4826770707bd736bac71aeda4a6ff5c4fab4d49ac5a9d3b2ecdb927c2d2511e1") + error
                                + StringCipher.decrypt("a301908db0100676a7b872130fe3eeed"),
                        1);

                sendInstanceEvent(
                        2206,
                        unit,
                        new Object[][]{
                                {StringCipher.decrypt("65f2ba0934e8d44ee7b57f4308819bb7"), error.message},
                        },
                        false);

                // Example: three instances that are all FAILED give 3 >= 3, so the whole round is
                // failed instead of trying another network.
                if (this.countWithStatus(AdInstance.AdState.FAILED) >= super.instances.size()) {
                    logger.log(
                            LogCategory.TRACE,
                            StringCipher.decrypt("65864749c835542732071229ddb4a600c69435109afa8e11ce9772551d3fc7a43a245f604cedf1d00bfdf970284798b183f549bf382f2ee6097522e666f1a1fd4216019eb4f390acb721da73fa3f9c097b6b4a10243f33b83b3f14052982ecf1070f3e377ee30e1e3aebb1e3d2ea043b")
                                    + error.message,
                            2);

                    if (this.isLoading) {
                        AdError err = ArgChecks.buildError(StringCipher.decrypt("734c7ad18484d6595e47d2a9e81e140b"));
                        listener.onError(err);
                        sendEvent(
                                2110,
                                new Object[][]{
                                        {StringCipher.decrypt("0291a1779a169210346f3eb9aed41491"), ArgChecks.LOAD_FAILED},
                                },
                                false);

                        this.pendingShow = false;
                    }

                    // Tells loadAd that an empty queue now means no ads, so it reports an error
                    // instead of waiting for more reports.
                    this.allNetworksReady = true;
                } else {
                    // Returns the provider of a newly initializing instance. It returns null when
                    // maxAds slots are already active or no IDLE instance could start.
                    AdProvider loaded = this.tryLoadNextAd();

                    if (loaded == null) {
                        // These states cannot produce an ad in this round without a release or
                        // reset. Example: four instances, two FAILED, one PENDING and one EXPIRED,
                        // give 4 >= 4, so error 509 is reported.
                        if (this.isLoading && this.countWithStatus(
                                AdInstance.AdState.FAILED,
                                AdInstance.AdState.SHOWING,
                                AdInstance.AdState.DISMISSED,
                                AdInstance.AdState.PENDING,
                                AdInstance.AdState.EXPIRED) >= super.instances.size()) {

                            listener.onError(new AdError(
                                    509,
                                    StringCipher.decrypt("f1690e43f533a91c3ad88a6c60aea55a")));

                            sendEvent(
                                    2110,
                                    new Object[][]{
                                            {StringCipher.decrypt("0291a1779a169210346f3eb9aed41491"), 509},
                                    },
                                    false);

                            this.pendingShow = false;
                        }
                    }

                    // Runs after each partial failure, so EXPIRED instances come back once no
                    // instance is idle, initializing, queued, loading or ready.
                    this.resetExpiredAds();
                }
            } catch (Exception ex) {
                logger.log(
                        LogCategory.INFO,
                        StringCipher.decrypt("50407fcd42496be656e81463fcc575ed56691970050d24cb35105cd728a21014") + error
                                + StringCipher.decrypt("fce4358fdd3e707430200b784b144b57") + unit.describe()
                                + StringCipher.decrypt("a301908db0100676a7b872130fe3eeed"),
                        ex);
            }
        }
    }

    /**
     * Records the failure in two logs and in event 2200 with code, message and duration. It then
     * frees the unit's slot and hands that slot to a queued instance, or else to a new IDLE one.
     * When neither is possible during a load, it fails the round with error 509.
     */
    public void onLoadFailed(AdError error, InterstitialAd unit, long duration) {
        synchronized (this) {
            logger.log(
                    LogCategory.INFO,
                    unit.name + StringCipher.decrypt("eb294f0b5f6fbbf077a27bdfc1c557e036bebf6840d21410c4d126c87ecfb223") + error
                            + StringCipher.decrypt("a301908db0100676a7b872130fe3eeed"),
                    1);

            JsonUtils.log(unit.name + StringCipher.decrypt("eb294f0b5f6fbbf077a27bdfc1c557e036bebf6840d21410c4d126c87ecfb223") + error
                    + StringCipher.decrypt("a301908db0100676a7b872130fe3eeed"));

            sendInstanceEvent(
                    2200,
                    unit,
                    new Object[][]{
                            {StringCipher.decrypt("0291a1779a169210346f3eb9aed41491"), error.code},
                            {StringCipher.decrypt("65f2ba0934e8d44ee7b57f4308819bb7"), error.message},
                            {StringCipher.decrypt("e6490f8dc2c80c3302cdc8335a62a395"), duration},
                    },
                    false);

            // SHOWING keeps the unit out of the READY and LOADING count and out of tryLoadNextAd,
            // which only starts IDLE instances. requeueAds turns it back into QUEUED on the next
            // loadAd.
            unit.setState(AdInstance.AdState.SHOWING);

            // If maxAds instances are still READY or LOADING, no slot is free and nothing more
            // happens.
            int activeCount = this.countWithStatus(AdInstance.AdState.READY, AdInstance.AdState.LOADING);
            if (activeCount >= super.maxAds) {
                return;
            }

            // hand the slot to the first queued instance, if any
            for (AdInstance instance : super.instances) {
                if (instance.state == AdInstance.AdState.QUEUED) {
                    instance.setState(AdInstance.AdState.LOADING);
                    this.startLoad((InterstitialAd) instance);
                    return;
                }
            }

            // No queued instance is left, so an IDLE one is initialized instead. Success ends the
            // method because that instance's init callback continues the round.
            AdProvider loaded = this.tryLoadNextAd();
            if (loaded != null) {
                return;
            }

            // The round fails only when nothing is READY, LOADING or INITIALIZING. Example: maxAds
            // 2 and counts 0, 0 and 0 give 0, so error 509 follows. With one instance still
            // INITIALIZING, its init callback decides instead.
            if (this.isLoading) {
                activeCount += this.countWithStatus(AdInstance.AdState.INITIALIZING);
                if (activeCount == 0) {
                    this.resetExpiredAds();
                    this.isFetching = false;

                    listener.onError(new AdError(
                            509,
                            StringCipher.decrypt("f1690e43f533a91c3ad88a6c60aea55a")));

                    sendEvent(
                            2110,
                            new Object[][]{
                                    {StringCipher.decrypt("0291a1779a169210346f3eb9aed41491"), 509},
                            },
                            false);
                }
            }
        }
    }

    /**
     * Behaves like onRetryTimer while a round is active: it notifies the listener and clears
     * isLoading and isFetching. It sends no 2110 event and leaves pendingShow as it is.
     */
    @Override
    public void onError(String message) {
        if (this.isLoading) {
            AdError err = ArgChecks.createError(
                    StringCipher.decrypt("3e9117d9ccb7d9b346819b353753407380abd00bb7914f87dd9a16d996e8db0d"),
                    StringCipher.decrypt("e79d75ef3e809fd43385a89aabdd3bae"));

            listener.onError(err);

            this.isLoading = false;
            this.isFetching = false;
        }
    }

    /**
     * Stores the SDK version and ad unit id that loadAdFromNetwork passes to each later
     * initAndLoad, holds capped instances, prepares supply and initializes up to maxAds instances.
     * Events 82312 and 82313 bracket the work, and the second carries the elapsed time.
     */
    public void setAdParams(
            String sdkVersion,
            String adUnitId) {
        synchronized (this) {
            logger.log(
                    LogCategory.TRACE,
                    this.logTag + StringCipher.decrypt("ead5e274f1dcfdb31ea947ca5106dbdde560f64075b0dd764a64be81e1101f98") + sdkVersion
                            + StringCipher.decrypt("2d998704b482b1ba451d1f5ced0a490e") + adUnitId
                            + StringCipher.decrypt("a301908db0100676a7b872130fe3eeed"),
                    1);

            long startTime = new Date().getTime();
            sendEvent(
                    82312,
                    null,
                    false);

            this.sdkVersion = sdkVersion;
            this.adUnitId = adUnitId;

            int pendingCount = 0;

            // For each instance, the relay is asked two separate questions: whether a cap has
            // ended (sending event 250) and whether it is still capped. A capped instance is held
            // as PENDING, which tryLoadNextAd skips.
            for (AdInstance ad : super.instances) {
                if (((AdEventRelay) super.eventRelay).hasCapEnded(ad)) {
                    sendInstanceEvent(
                            250,
                            ad,
                            new Object[][]{
                                    {StringCipher.decrypt("beb4e42ac2a978c79e25ea6540ef94b8"),
                                            StringCipher.decrypt("3a6a5f8ea6b95ee64ca056b7d3bc474e")},
                            },
                            false);
                }

                if (((AdEventRelay) super.eventRelay).isCapped(ad)) {
                    ad.setState(AdInstance.AdState.PENDING);
                    ++pendingCount;
                }
            }

            // If every instance is capped, allNetworksReady lets loadAd report no fill at once. An
            // empty list also satisfies 0 == 0.
            if (pendingCount == super.instances
                    .size()) {
                this.allNetworksReady = true;
            }

            this.fetchSupplyInfo();

            // Each call starts at most one IDLE instance, and a null result ends the loop.
            // Example: maxAds 2 with three IDLE instances: the first call starts instance 0. The
            // second counts instance 0 as active (1 < 2) and starts instance 1.
            for (int i = 0; i < super.maxAds; ++i) {
                AdProvider provider = this.tryLoadNextAd();
                if (provider == null) {
                    break;
                }
            }

            // For example, startTime = 2000 and endTime = 2350 report 350 ms.
            long endTime = (new Date()).getTime();
            sendEvent(
                    82313,
                    new Object[][]{
                            {StringCipher.decrypt("e6490f8dc2c80c3302cdc8335a62a395"), endTime - startTime},
                    },
                    false);
        }
    }

    @Override
    public void onItemsChanged(List<AdItem> items, boolean restored) {
    }

    /**
     * Releases instances held as PENDING. A session-capped one becomes DISMISSED. Otherwise a
     * round-capped one becomes EXPIRED and waits for resetExpiredAds to reset it, and any other
     * becomes QUEUED to be loaded again.
     */
    public void processPendingAds() {
        // The loop below needs a list, so a missing one makes this a no-op.
        if (super.instances == null) {
            return;
        }

        for (AdInstance ad : super.instances) {
            if (ad.state != AdInstance.AdState.PENDING) {
                continue;
            }

            // Event 250 is sent for each released instance before its new state is chosen.
            sendInstanceEvent(
                    250,
                    ad,
                    new Object[][]{
                            {StringCipher.decrypt("beb4e42ac2a978c79e25ea6540ef94b8"),
                                    StringCipher.decrypt("3a6a5f8ea6b95ee64ca056b7d3bc474e")},
                    },
                    false);

            // The session cap is checked first, so an instance capped both ways becomes DISMISSED,
            // not EXPIRED.
            if (!ad.isSessionCapped()) {
                if (!ad.isRoundCapped()) {
                    ad.setState(AdInstance.AdState
                            .QUEUED);
                } else {
                    ad.setState(AdInstance
                            .AdState.EXPIRED);
                }
            } else {
                ad.setState(AdInstance
                        .AdState.DISMISSED);
            }
        }
    }

    /**
     * Logs the success, sends 2205 and sets allNetworksReady. During a round, the unit starts
     * loading at once if a slot is free. Otherwise it keeps the state it had, which is
     * INITIALIZING when it came through loadAdFromNetwork.
     */
    public void onInitSuccess(InterstitialAd unit) {
        synchronized (this) {
            logger.log(
                    LogCategory.INFO,
                    unit.name + StringCipher.decrypt("baab3fad11cb9a8df969e5f2f62c1ffe761b6d5961903a290a5ea5a468acd93b"),
                    1);

            sendInstanceEvent(
                    2205,
                    unit,
                    null,
                    false);

            this.allNetworksReady = true;

            if (this.isLoading) {
                int c = this.countWithStatus(
                        AdInstance.AdState.READY,
                        AdInstance.AdState
                                .LOADING);
                // Example: maxAds 2 with one READY and one LOADING gives 2, which is not below 2,
                // so the unit waits.
                if (c < super.maxAds) {
                    unit.setState(
                            AdInstance.AdState.LOADING);

                    this.startLoad(unit);
                }
            }
        }
    }

    /**
     * Checks, in order: a show already running (error 1036), no active round, and a required
     * connection that is missing. Any of these notifies adController and stops. Otherwise the
     * first READY instance is shown, capped if needed, and the round is closed.
     */
    public void showAd(String placementName) {
        String message;

        if (this.isShowing) {
            message = StringCipher.decrypt("1a668c0ce3c8e8fb1f71b06719ccd10a52a72ea5e41aa2bcda0dc714eb7e6437f65d57872e411b69e6009ad7babc60fa3b4cd3914f15350e80895cade062dcabd82d5489972eb2e636f09ac8281a0d50");
            logger.log(LogCategory.ERROR, message, 3);
            adController
                    .notifyError(new AdError(
                            1036,
                            message));
            return;
        }

        // isLoading is set by loadAd and cleared after a show, so showing twice needs a loadAd in
        // between.
        if (!this.isLoading) {
            message = StringCipher.decrypt("1a668c0ce3c8e8fb1f71b06719ccd10a18a48633ac3923bb9d63f76af4d081a0d4d903cec5a25f2c50c39023f057e1c73a7d45e91d249e25e3d02963246b7e889dcaa8be473e7007159283c721c7a84a");
            logger.log(
                    LogCategory.ERROR,
                    message,
                    3);
            adController
                    .notifyError(
                            ArgChecks.createFailure(
                                    StringCipher.decrypt("e79d75ef3e809fd43385a89aabdd3bae"),
                                    message));

            return;
        }

        if (this.requiresConnection
                && !JsonUtils.isValid(
                ContextHolder.getInstance()
                .context)) {
            message = StringCipher.decrypt("1a668c0ce3c8e8fb1f71b06719ccd10a52a72ea5e41aa2bcda0dc714eb7e6437e63c90e7a3b53fa1e1c049c9d2d907a9c11fbb248e27a461494a6fce9f557b3a12d7b1c2a652d3467c869b7ae0c41d68");
            logger.log(
                    LogCategory.ERROR,
                    message,
                    3);
            this.adController
                    .notifyError(
                            ArgChecks.failureOf(
                                    StringCipher.decrypt("e79d75ef3e809fd43385a89aabdd3bae")));
            return;
        }

        // Instances are scanned in list order, so an earlier READY instance is shown ahead of
        // later ones.
        for (int i = 0; i < super.instances.size(); ++i) {
            AdInstance item = super.instances.get(i);
            if (item.state != AdInstance.AdState.READY) {
                continue;
            }

            // The policy is checked for every show, but a DENY decision only suppresses event
            // 2400. The show itself still goes ahead.
            ArgChecks.createWarning(ContextHolder.getInstance().context, this.currentConfig);

            AdPolicy.Decision decision = ArgChecks.checkPolicy(ContextHolder.getInstance().context, this.currentConfig);

            if (decision != AdPolicy.Decision.DENY) {
                sendEvent(
                        2400,
                        null,
                        true);
            }

            sendInstanceEvent(
                    2201,
                    item,
                    null,
                    true);

            // Set before the network call, so a showAd or loadAd made during the show is refused.
            this.isShowing = true;

            InterstitialAd interstitial = ((InterstitialAd) item);
            // With no network attached, nothing is displayed, yet the capping and state steps
            // below still run.
            if (interstitial.network != null) {
                interstitial.logger.log(
                        LogCategory.DEBUG,
                        TextConcat.join(new StringBuilder(), interstitial.name,
                                StringCipher.decrypt("3eeb8b6979e68c71a304d9ea1db96c2569abce9da522eb595deaccfde7fbb747")),
                        1);

                // countShow runs before showInterstitial.
                interstitial.countShow();

                ((InterstitialNetwork)
                        interstitial
                                .network)
                        .showInterstitial(interstitial.adConfig, interstitial);
            }

            // Event 2401 marks that this show reached the instance's session cap.
            if (item.isSessionCapped()) {
                sendInstanceEvent(
                        2401,
                        item,
                        null,
                        false);
            }

            AdEventRelay relay = ((AdEventRelay) super.eventRelay);
            // The show is recorded before isCapped is asked, so the relay's answer takes this
            // show into account.
            relay.markShown(item);

            // A capped instance is held as PENDING with event 250 until processPendingAds releases
            // it.
            if (relay.isCapped(item)) {
                item.setState(AdInstance
                        .AdState.PENDING);

                sendInstanceEvent(
                        250,
                        item,
                        new Object[][]{
                                {StringCipher.decrypt("beb4e42ac2a978c79e25ea6540ef94b8"),
                                        StringCipher.decrypt("36720c20b4270570957c70b0cbdd8e20")},
                        },
                        false);
            }

            // Ends the round: the next showAd is refused until loadAd runs again.
            this.isLoading = false;

            // When this instance has no further ads, another IDLE instance is initialized so
            // supply continues.
            if (!item.hasMoreAds()) {
                this.tryLoadNextAd();
            }

            return;
        }

        // Reached only when no instance is READY.
        this.adController
                .notifyError(ArgChecks.createFailure(
                        StringCipher.decrypt("e79d75ef3e809fd43385a89aabdd3bae"),
                        StringCipher.decrypt("1a668c0ce3c8e8fb1f71b06719ccd10a31da72ed81e039887dc6032ec9554ce8b71128a5698734ec87a3405fd5660d95fa33629fc7954ce25792594f9316442e")));
    }

    /**
     * Asks AdSelector for a provider using the instance's request and timeout. On a hit, it
     * attaches the provider, marks the instance INITIALIZING, applies plugin data and starts
     * initAndLoad, then returns the provider. A throw marks the instance FAILED and returns null.
     * With no provider it logs an error and returns null without changing the state.
     */
    public final AdProvider loadAdFromNetwork(InterstitialAd unit) {
        synchronized (this) {
            logger.log(
                    LogCategory.TRACE,
                    this.logTag + StringCipher.decrypt("ef71d5e67256a1957fe04f35ec1a28fc") + unit.describe()
                            + StringCipher.decrypt("a301908db0100676a7b872130fe3eeed"),
                    1);

            AdSelector source = AdSelector.instance;

            AdRequest base = unit.request;
            AdProvider provider = source.select(
                    base,
                    base.timeoutMs,
                    false);
            if (provider != null) {
                unit.network = provider;

                // Set before initAndLoad because setting it afterwards would overwrite a state
                // reported by a callback during that call. The lock on this is reentrant, so such
                // a callback can run on the same thread.
                unit.setState(AdInstance.AdState.INITIALIZING);
                this.applyPluginData(unit);
                try {
                    unit.initAndLoad(this.sdkVersion, this.adUnitId);
                    return provider;
                } catch (Throwable th) {
                    this.logger.log(
                            LogCategory.ERROR,
                            this.logTag + StringCipher.decrypt("5469c68268ffa26b7ee73f71b946dbb5d4b604034f7cbc1421172972bb9083e1")
                                    + unit.describe() + StringCipher.decrypt("b1253cb51b68a3476ca40f6175d5b6dc"),
                            th);
                    unit.setState(AdInstance.AdState.FAILED);
                    return null;
                }
            }

            logger.log(
                    LogCategory.ERROR,
                    unit.name + StringCipher.decrypt("0d2685f825ad70e58f52ef5f600a437d536057f960ab4e8f5df4811bc7f35cdc49ff27e92c5c16a9a90857a1e7add4c7c16b0b136e89a4e807242c07729bdecf93b8865294e708b8a41ab3bc5aaf9d2c"),
                    2);
        }

        return null;
    }

    /**
     * An instance that still has ads goes back to QUEUED for another load. Otherwise the next IDLE
     * instance is tried and EXPIRED instances are reset if nothing is active.
     */
    public final void onAdStateChanged(AdInstance unit) {
        if ((unit)
                .hasMoreAds()) {
            unit
                    .setState(AdInstance.AdState
                            .QUEUED);
        } else {
            this.tryLoadNextAd();
            this.resetExpiredAds();
        }
    }

    /**
     * Moves READY, LOADING and SHOWING instances back to QUEUED so loadAd restarts them. This
     * includes units left in SHOWING by onLoadFailed.
     */
    public final void requeueAds() {
        synchronized (this) {
            for (AdInstance ad : super.instances) {
                if (ad.state == AdInstance.AdState.READY
                        || ad.state == AdInstance.AdState.LOADING
                        || ad.state == AdInstance.AdState.SHOWING) {
                    ad.setState(AdInstance.AdState.QUEUED);
                }
            }
        }
    }

    /**
     * Resets EXPIRED instances only when none is idle, initializing, queued, loading or ready.
     * noneActive stays true only in that case, which includes an empty list, where there is nothing
     * to reset.
     */
    public final void resetExpiredAds() {
        boolean noneActive = true;

        Iterator iter = super.instances
                .iterator();

        while (iter.hasNext()) {
            AdInstance item = (AdInstance) iter.next();

            // Any one of these states means work is still possible. Example: [EXPIRED, FAILED]
            // resets the first instance, while [EXPIRED, QUEUED] resets nothing.
            if (item.state == AdInstance.AdState.IDLE
                    || item.state == AdInstance.AdState.INITIALIZING
                    || item.state == AdInstance.AdState.QUEUED
                    || item.state == AdInstance.AdState.LOADING
                    || item.state == AdInstance.AdState.READY) {
                noneActive = false;
                break;
            }
        }

        if (noneActive) {
            logger.log(
                    LogCategory.WARN,
                    StringCipher.decrypt("92dfd2c2850619bfdfaa620a1ce06d77"),
                    0);

            for (AdInstance ad : super.instances) {
                if (ad.state == AdInstance.AdState.EXPIRED) {
                    ad.reset();
                }
            }

            logger.log(
                    LogCategory.WARN,
                    StringCipher.decrypt("3a2d78ac731aaa1287cace430ced30aba4f998c6557544ba71d114d7de4a6e90"),
                    0);
        }
    }

    /**
     * Returns false when a connection is required and missing. Otherwise it asks the network of
     * each READY instance in order and returns true on the first yes. A READY instance with no
     * network counts as not ready.
     */
    public boolean isInterstitialReady() {
        synchronized (this) {
            if (this.requiresConnection
                    && !JsonUtils.isValid(
                    ContextHolder.getInstance()
                    .context)) {

                return false;
            }

            boolean isReady = false;
            for (AdInstance ad : super.instances) {
                if (ad.state == AdInstance.AdState.READY) {
                    InterstitialAd interstitial = ((InterstitialAd) ad);
                    if (interstitial.network != null) {
                        interstitial.logger
                                .log(
                                        LogCategory.DEBUG,
                                        interstitial.name + StringCipher.decrypt("6800f8a20b28c4d1e088c2fdbbf1847281aeaa4dd0df88dc7cb7e0f253382406"),
                                        1);

                        isReady = ((InterstitialNetwork) interstitial.network)
                                .isInterstitialReady(interstitial.adConfig);
                    }

                    if (isReady) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * Starts a load round. It refuses while showing (error 1037 through ErrorHandler) and logs
     * only while fetching or while the listener is busy. What follows depends on the connection
     * state. Any exception becomes a fatal error, with 2110 sent if the round had not reported
     * yet.
     */
    public void loadAd() {
        synchronized (this) {
            try {
                if (!this.isShowing) {
                    // Cleared on every attempt made while not showing, even one refused below for
                    // fetching or a busy listener.
                    this.currentConfig = null;

                    this.adController.callback = null;

                    if (!this.isFetching && !this.listener.isBusy()) {
                        Connectivity.ConnectionState state = ((Connectivity) Connectivity.getInstance()).currentState();

                        // An unavailable connection is only logged. The listener is not told.
                        if (state == Connectivity.ConnectionState.UNAVAILABLE) {
                            logger.log(
                                    LogCategory.ERROR,
                                    StringCipher.decrypt("aee6a1ce4716f930737a5c70422942f92b3fe1185f1bde7913c5ff29e77e674a6bc0b588141ddcb6e440bacd19825012"),
                                    3);

                            return;
                        }

                        // In the CONNECTED state, an offline result is an error. Otherwise the
                        // round is only marked active (event 2001, isLoading, pendingShow) and no
                        // instance load is started here.
                        if (state == Connectivity.ConnectionState.CONNECTED) {
                            if (((Connectivity) Connectivity.getInstance()).isOffline()) {
                                logger.log(
                                        LogCategory.ERROR,
                                        StringCipher.decrypt("3e9117d9ccb7d9b346819b353753407380abd00bb7914f87dd9a16d996e8db0d"),
                                        3);

                                AdError err = ArgChecks.createError(
                                        StringCipher.decrypt("3e9117d9ccb7d9b346819b353753407380abd00bb7914f87dd9a16d996e8db0d"),
                                        StringCipher.decrypt("e79d75ef3e809fd43385a89aabdd3bae"));

                                this.listener.onError(err);
                                return;
                            }

                            this.loadStartTime = new Date().getTime();

                            sendEvent(
                                    2001,
                                    null,
                                    false);

                            this.isLoading = true;
                            this.pendingShow = true;
                        } else {
                            AdError err;

                            // In the remaining connection states, a restricted connection and an
                            // empty instance list are both reported to the listener as errors.
                            if (state == Connectivity.ConnectionState.RESTRICTED) {
                                logger.log(
                                        LogCategory.ERROR,
                                        StringCipher.decrypt("3e9117d9ccb7d9b346819b353753407380abd00bb7914f87dd9a16d996e8db0d"),
                                        3);

                                err = ArgChecks.createError(
                                        StringCipher.decrypt("3e9117d9ccb7d9b346819b353753407380abd00bb7914f87dd9a16d996e8db0d"),
                                        StringCipher.decrypt("e79d75ef3e809fd43385a89aabdd3bae"));

                                this.listener.onError(err);
                                return;
                            }

                            if (super.instances.size() == 0) {
                                logger.log(
                                        LogCategory.ERROR,
                                        StringCipher.decrypt("1eaf27746daf79dbb3476319c089a4c29d9d7eff1fa79c123fed79cce6decca0bbe5514593c5e9e7f69b243180a71b697691e0c60423218a13f98b0d973b4ff3"),
                                        3);

                                err = ArgChecks.createError(
                                        StringCipher.decrypt("1eaf27746daf79dbb3476319c089a4c29d9d7eff1fa79c123fed79cce6decca0bbe5514593c5e9e7f69b243180a71b697691e0c60423218a13f98b0d973b4ff3"),
                                        StringCipher.decrypt("e79d75ef3e809fd43385a89aabdd3bae"));

                                this.listener.onError(err);
                                return;
                            }

                            this.loadStartTime = new Date().getTime();

                            sendEvent(
                                    2001,
                                    null,
                                    false);

                            this.pendingShow = true;

                            // Requeueing turns READY, LOADING and SHOWING instances back into
                            // QUEUED, so the count below includes them.
                            this.requeueAds();

                            int c = this.countWithStatus(AdInstance.AdState.QUEUED);
                            // If nothing is queued and no instance has reported yet, the method
                            // only marks the load active. onInitSuccess or onInitFailed will finish
                            // it.
                            if (c == 0) {
                                if (!this.allNetworksReady) {
                                    this.isLoading = true;
                                    return;
                                }

                                // Every instance has reported and none is queued, so the round
                                // fails with 2110 and closes pendingShow.
                                err = ArgChecks.buildError(
                                        StringCipher.decrypt("61aea474fe309ca0775269b701f3e47f"));

                                logger.log(
                                        LogCategory.ERROR,
                                        err.message,
                                        1);

                                this.listener.onError(err);

                                sendEvent(
                                        2110,
                                        new Object[][]{
                                                {StringCipher.decrypt("0291a1779a169210346f3eb9aed41491"), err.code},
                                        },
                                        false);

                                this.pendingShow = false;
                                return;
                            }

                            // isFetching blocks a second loadAd until onLoadSuccess, onRetryTimer,
                            // onError or onLoadFailed clears it.
                            this.isLoading = true;
                            this.isFetching = true;

                            // c is reused to count loads started. Example: maxAds 2 with three
                            // QUEUED instances starts the first two and leaves the third for
                            // onLoadFailed to pick up.
                            c = 0;

                            for (AdInstance instance : super.instances) {
                                if (instance.state == AdInstance.AdState.QUEUED) {
                                    instance.setState(AdInstance.AdState.LOADING);

                                    this.startLoad((InterstitialAd) instance);

                                    ++c;
                                    if (c >= super.maxAds) {
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        logger.log(
                                LogCategory.ERROR,
                                StringCipher.decrypt("f6cf42003839895ae53650611f86a6bbf8e777eaabeb0d83275dade5830f68ce1720fd1ddc7a1cb40a14c90319ac05df"),
                                3);
                    }
                } else {
                    String message = StringCipher.decrypt("513eb5dcad9fe0c24f0c03e2d2aa2d0e0c095a6834e5d2623ded70da74b15d11973791cd0f5a8795242dd99a5071d9bff7905dab87c89c97e944eb190f541ad4");
                    logger.log(
                            LogCategory.ERROR,
                            message,
                            3);

                    AdError err = new AdError(
                            1037,
                            message);
                    ((ErrorHandler) ErrorHandler.getInstance())
                            .handle(err);
                }
            } catch (Exception e) {
                // A failure reaches the listener as a fatal error carrying the exception message.
                // The 2110 event also carries that message.
                e.printStackTrace();

                AdError err = ArgChecks.createFatal(
                        StringCipher.decrypt("513eb5dcad9fe0c24f0c03e2d2aa2d0edb5edb00261bf07fac8294e3ec9d9af6") + e.getMessage());

                logger.log(
                        LogCategory.ERROR,
                        err.message,
                        3);

                this.listener.onError(err);

                if (this.pendingShow) {
                    this.pendingShow = false;

                    sendEvent(
                            2110,
                            new Object[][]{
                                    {StringCipher.decrypt("0291a1779a169210346f3eb9aed41491"), err.code},
                                    {StringCipher.decrypt("65f2ba0934e8d44ee7b57f4308819bb7"), e.getMessage()},
                            },
                            false);
                }
            }
        }
    }

    /**
     * Finds the first instance whose network name matches one of two names, ignoring case, and
     * calls prepareAdapter with its request and timeout. The break limits this to at most one
     * call.
     */
    public final void fetchSupplyInfo() {
        for (int i = 0; i < super.instances.size(); ++i) {
            AdRequest base = super.instances.get(i).request;

            String name = base
                    .networkName;

            if (name.equalsIgnoreCase(StringCipher.decrypt("a5a77bc7f787173e86f456d43bf8efcc"))
                    || name.equalsIgnoreCase(StringCipher.decrypt("f7ee9e7b34716fe5272709eb2c15739b"))) {
                AdSelector.instance.prepareAdapter(
                        super.instances.get(i).request,
                        super.instances.get(i).request.timeoutMs);

                break;
            }
        }
    }

    /**
     * Walks the list in order and counts READY, QUEUED, INITIALIZING and LOADING instances,
     * returning null once the count reaches maxAds. It starts the first IDLE instance it meets; if
     * that yields no provider, the instance is marked FAILED and the walk continues. Example:
     * maxAds 2 and [READY, IDLE] start index 1, while [READY, LOADING, IDLE] return null at index
     * 1.
     */
    public final AdProvider tryLoadNextAd() {
        AdProvider provider = null;
        int c = 0;

        for (int i = 0; i < super.instances.size(); ++i) {
            if (provider != null) {
                break;
            }

            if (super.instances
                    .get(i).state == AdInstance.AdState.READY
                    || super.instances
                    .get(i).state == AdInstance.AdState.QUEUED
                    || super.instances
                    .get(i).state == AdInstance.AdState.INITIALIZING
                    || super.instances
                    .get(i).state == AdInstance.AdState.LOADING) {
                ++c;
                if (c >= super.maxAds) {
                    // The provider is null here, because the loop breaks at its top as soon as one
                    // is found.
                    return provider;
                }
            } else {
                if (super.instances.get(i)
                        .state == AdInstance.AdState.IDLE) {
                    InterstitialAd item = (InterstitialAd) super.instances
                            .get(i);
                    provider = this.loadAdFromNetwork(item);

                    // Also covers the no-provider branch of loadAdFromNetwork, which leaves the
                    // state unchanged, so that instance is not tried again.
                    if (provider == null) {
                        super.instances
                                .get(i).setState(AdInstance.AdState.FAILED);
                    }
                }
            }
        }

        return provider;
    }
}
