/*
 * Keeps one waterfall instance's request, adapter, names, timers and show counters. Show counts
 * feed two caps, and hasMoreAds is true only while neither cap is reached. reset clears the round
 * count, but the session count only grows, so a session-capped instance stays out for the rest of
 * the session. The second half gives the rewarded side's names, each forwarding to the first half,
 * so either name reads or moves the same fields.
 */
package ad.mediation;

import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.logging.Logger;
import ads.core.logging.EventLogger;

import java.util.Timer;

/**
 * One network instance of a waterfall (InterstitialAd, RewardedVideoAdapter): its request, the
 * adapter that drives it, its state and its caps. Caps come from the instance config (keys hidden,
 * 99 when missing): roundShowLimit shows per round of the waterfall (isRoundCapped: wait for
 * reset), sessionShowLimit shows per session (isSessionCapped), limit shows per day (the capping
 * relay).
 * name, instanceName and adId are one name; logger and eventLogger one logger.
 */
public abstract class AdInstance implements sdk.core.ads.TaskHandle, sdk.core.ads.AdItem {
    public volatile AdState state = AdState.IDLE;
    public final ad.mediation.model.AdRequest request;
    public NetworkAdapter network;
    public String name;
    public String instanceName;
    public String adId;
    public EventLogger logger;
    public EventLogger eventLogger;
    public int roundShowLimit;
    public int sessionShowLimit;
    public int limit;
    public String adUnitId;
    public String sdkVersion;
    public String sdkKey;
    public int roundShowCount;
    public int showCount;
    public Timer initTimer;
    public Timer loadTimer;

    public AdInstance(app.ads.mediation.model.AdRequest request) {
        // The request must be the ad.mediation.model subtype; any other AdRequest fails here with
        // a ClassCastException.
        this.request = (ad.mediation.model.AdRequest) request;
        // One value copied into three fields; assigning one of them later does not change the
        // others.
        this.name = this.instanceName = this.adId = this.request.name;
        this.logger = this.eventLogger = Logger.getInstance();
    }

    public synchronized void setState(AdState state) {
        // Logs the old and new states at level 0 before assigning, so the log line shows the move
        // as it happens.
        logger.log(LogCategory.INTERNAL, name + " state " + this.state + " -> " + state, 0);
        this.state = state;
    }

    public void setId(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public void setError(String what, String message) {
        logger.log(LogCategory.INTERNAL_ERROR, name + " " + what + " " + message, 3);
    }

    public synchronized void cancelInitTimeout() {
        if (initTimer != null) {
            initTimer.cancel();
            initTimer = null;
        }
    }

    public synchronized void cancelLoadTimeout() {
        if (loadTimer != null) {
            loadTimer.cancel();
            loadTimer = null;
        }
    }

    /** Counts a show against the round and session caps. */
    public void countShow() {
        roundShowCount++;
        showCount++;
    }

    /** Used up for this round: it waits for reset. */
    public boolean isRoundCapped() {
        // Example: with roundShowLimit 2, two countShow calls give 2 >= 2, so the instance is
        // capped until reset; a limit of 0 caps it from the start.
        return roundShowCount >= roundShowLimit;
    }

    /** Used up for this session. */
    public boolean isSessionCapped() {
        return showCount >= sessionShowLimit;
    }

    public boolean hasMoreAds() {
        return !isRoundCapped() && !isSessionCapped();
    }

    /** Starts a new round. */
    public void reset() {
        // Only the round count is cleared; showCount keeps the session cap in force across rounds.
        roundShowCount = 0;
    }

    public String getNetworkName() {
        return request.networkName;
    }

    public String describe() {
        return name + " (" + getNetworkName() + ")";
    }

    // The rewarded side's names of the same caps, timer and calls (QueueManager, RewardedVideoAdapter).
    public Timer timer;

    public boolean isLoadable() {
        return hasMoreAds();
    }

    public boolean canChangeState() {
        return hasMoreAds();
    }

    public boolean canRetry() {
        return isRoundCapped();
    }

    /**
     * isExpired and isBlocked both mean the session cap is reached, and a new round clears
     * neither.
     */
    public boolean isExpired() {
        return isSessionCapped();
    }

    public boolean isBlocked() {
        return isSessionCapped();
    }

    public void markShowing() {
        countShow();
    }

    /** Starts a new round; an instance that knows its availability also sets its state. */
    public void resetState() {
        reset();
    }

    public void retry() {
        resetState();
    }

    public void logError(String what, String message) {
        setError(what, message);
    }

    public synchronized void cancelTimeout() {
        // Stops only timer, the rewarded side's own; initTimer and loadTimer each need their own
        // cancel call.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public String getAdType() {
        return getNetworkName();
    }

    public String getAdName() {
        return describe();
    }

    public String getSessionId() {
        return describe();
    }
}
