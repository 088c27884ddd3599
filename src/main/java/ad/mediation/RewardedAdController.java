/*
 * Runs rewarded auction rounds for a fixed set of units: a timer firing calls reload, which on the
 * main thread arms every unit's wait and runs a BiddingRunnable. The ApiRequester's answer arrives
 * at onRequestFailed or onRequestSucceeded, and a unit's timeout arrives at reportState. Failure
 * and timeout both go through end, which finishes all units and arms the retry. Success leaves the
 * ranked units PENDING, finishes the rest and arms nothing.
 */
package ad.mediation;

import android.os.Handler;
import android.os.Looper;

import ad.mediation.events.EventDispatcher;
import ad.mediation.events.EventQueue;
import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.logging.Logger;
import ad.mediation.support.RequestConfigImpl;
import ad.mediation.util.AdFilter;
import ad.mediation.util.RelaySink;
import ad.mediation.util.RequestSettings;
import ad.mediation.utils.JsonUtils;
import ads.core.AdUnit;
import base.sdk.api.MessageInfo;
import base.sdk.api.RequestOptions;
import com.mirivik.jswew.StringCipher;
import sdk.ads.core.StateReporter;
import sdk.core.events.EventMessage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The progressive rewarded auction. Its TimerScheduler starts the first round startDelay after
 * start, and retries retryDelay after a round that ended without a result; each round
 * (BiddingRunnable) offers the units that are not capped and may load now, each of which waits
 * for the answer at most the server's timeout. The answer ranks the units, kept in the placement
 * cache under the auction id the server gives.
 */
public class RewardedAdController implements ads.core.AdController, StateHandler, ResponseListenerImpl,
        TimerCallback, RelaySink {
    public String biddingId = "";
    public final Map<String, MediationUnit> adUnits = new LinkedHashMap<>();
    public AdFilter adFilter;
    public PlacementCache placementCache;
    public ApiRequester apiRequester;
    public RequestOptions options;
    public int sessionDepth = 1;
    public final TimerScheduler scheduler;
    /**
     * How long each unit waits for the answer: the server timeout times the attempt count,
     * counting at least one attempt. A timeout of 5000 with 3 attempts gives 15000, and with 0
     * attempts gives 5000.
     */
    final long waitMs;
    final Handler main = new Handler(Looper.getMainLooper());

    public RewardedAdController(List<MediationUnit> units, RequestSettings timing, RequestConfigImpl server,
                                PlacementCache placementCache) {
        for (MediationUnit unit : units) {
            unit.listener = this;
            adUnits.put(unit.getAdUnitName(), unit);
        }
        this.placementCache = placementCache;
        this.adFilter = new AdFilter("rewarded", this);
        this.apiRequester = new ApiRequester(SdkManager.getInstance().getSdkKey(), server, this);
        this.waitMs = server.timeout * Math.max(1, server.maxAttempts);
        this.scheduler = new TimerScheduler(timing, this);
    }

    public void start() {
        scheduler.scheduleStart();
    }

    @Override
    public void onTimerFired() {
        reload();
    }

    @Override
    public void resumeWaiting() {
        reload();
    }

    /** A new round on the main thread. */
    public void reload() {
        // Timer callbacks arrive on a Timer thread, so the round is posted to the main looper. The
        // waits start before BiddingRunnable runs, so each wait also counts the time the runnable
        // itself takes.
        main.post(() -> {
            for (MediationUnit unit : adUnits.values()) {
                // startWait cancels a unit's earlier timer, so only this round's timeout can still
                // fire for that unit.
                unit.startWait(waitMs, "no auction answer");
            }
            sessionDepth = ad.mediation.utils.SessionTracker.getInstance().getCounter(1);
            new BiddingRunnable(this).run();
        });
    }

    /** The round ends without a result: the units stop waiting and a retry is armed. */
    public void end() {
        for (MediationUnit unit : adUnits.values()) {
            // FINISHED makes this round's WaitTimeoutTasks that fire later log event 1208 instead
            // of reporting another timeout.
            unit.setState(TimedStateReporter.State.FINISHED);
        }
        scheduler.scheduleRetry();
    }

    public void logMessage(String message) {
        Logger.getInstance().log(LogCategory.INTERNAL, "rewarded auction: " + message, 1);
    }

    /** A rewarded event of the round. */
    public void track(int code, Object[][] params, boolean demandOnly, boolean noAuction) {
        EventMessage event = new EventMessage(code, JsonUtils.baseJson(demandOnly));
        if (params != null) {
            for (Object[] param : params) {
                // Each row is a key and a value; the key is turned into a string or kept null, so
                // every row needs at least two entries.
                event.putData(param[0] == null ? null : param[0].toString(), param[1]);
            }
        }
        ((EventQueue) EventDispatcher.getInstance()).enqueue(event);
    }

    /** A unit's wait timed out: the round is given up. */
    @Override
    public void reportState(StateReporter unit, String message) {
        logMessage(((MediationUnit) unit).getAdUnitId() + " timed out: " + message);
        // A single unit's timeout ends the whole round, not just that unit.
        end();
    }

    @Override
    public void onRequestFailed(int code, String message, int attempts, String category, long elapsedMs) {
        track(1301, new Object[][]{{StringCipher.decrypt("0291a1779a169210346f3eb9aed41491"), code},
                {StringCipher.decrypt("65f2ba0934e8d44ee7b57f4308819bb7"), message},
                {StringCipher.decrypt("e6490f8dc2c80c3302cdc8335a62a395"), elapsedMs}}, false, false);
        logMessage("auction failed: " + code + " " + message);
        end();
    }

    @Override
    public void onRequestSucceeded(List items, String auctionId, MessageInfo generic, int attempts, long elapsedMs) {
        // Ranks units in the server's item order and skips names that have no unit here: units A,
        // B, C with items C, X, A give [C, A].
        CopyOnWriteArrayList<AdUnit> ranked = new CopyOnWriteArrayList<>();
        for (Object item : items) {
            MediationUnit unit = adUnits.get(((RequestParams) item).name);
            if (unit != null) {
                ranked.add(unit);
            }
        }
        for (MediationUnit unit : adUnits.values()) {
            // Ranked units stay PENDING, so their running waits can still time out, with code
            // 1032. Unranked units become FINISHED, and no retry is armed on success.
            unit.setState(ranked.contains(unit) ? TimedStateReporter.State.PENDING : TimedStateReporter.State.FINISHED);
        }
        placementCache.savePlacement(ranked, auctionId);
    }
}
