/*
 * Holds one demand-only network instance's key, ids, bid data and lifecycle state. All state moves
 * and the load timer run under the instance lock, so a check and the move it decides happen as one
 * step. Arming a new load timeout always cancels the previous one first.
 */
package ad.mediation;

import ad.mediation.model.AdFlags;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * A demand-only instance (one network instance loaded by key, e.g. DemandOnlyInterstitialAd).
 * Its state moves under a lock: IDLE, LOADING, then SHOWN (loaded) or back to IDLE.
 * loadTimeoutSeconds is the load timeout that startLoadTimeout arms; placement is the network
 * JSON (the flags' JSON).
 */
public abstract class AdBase extends BaseAdAdapter implements sdk.ads.core.AdInstance, sdk.ads.core.AdObject {
    public enum State {
        IDLE, LOADING, SHOWN
    }

    public State state = State.IDLE;
    public int loadTimeoutSeconds;
    public JSONObject placement;
    public List<String> trackingUrls;
    public String bidToken;
    public String auctionId;
    Timer loadTimer;

    public AdBase(AdFlags config, sdk.ads.core.NetworkAdapter network) {
        super(config, network);
        this.placement = config.configJson;
    }

    /** The key the app loads this instance by. */
    public String getAdKey() {
        return adConfig.request.key;
    }

    public String getAppId() {
        return getAdUnitId();
    }

    public int getPlacement() {
        return getSlotId();
    }

    public String getInfo() {
        return getAdKey() + " " + state;
    }

    /** A fresh, mutable copy of the instance's event fields. */
    public Map<String, Object> getParams() {
        return buildParams();
    }

    /** Moves to next when the state is one of from; returns the state found. */
    public synchronized State updateState(State[] from, State next) {
        // Example: with from {IDLE, SHOWN}, next LOADING and state SHOWN, the state becomes
        // LOADING and SHOWN is returned. With state LOADING nothing moves and LOADING is returned,
        // so callers compare the result with from to learn whether the move happened.
        State found = state;
        for (State s : from) {
            if (s == found) {
                state = next;
                break;
            }
        }
        return found;
    }

    public synchronized boolean tryChangeState(State from, State next) {
        // True only when the state was from and is now next; the one-element array reuses
        // updateState's check.
        return updateState(new State[]{from}, next) == from;
    }

    public synchronized void setState(State next) {
        state = next;
    }

    public synchronized void cancelLoadTimeout() {
        if (loadTimer != null) {
            loadTimer.cancel();
            loadTimer = null;
        }
    }

    public synchronized void startLoadTimeout(SessionStatusTask task) {
        cancelLoadTimeout();
        loadTimer = new Timer();
        // The long multiplier keeps large second counts from overflowing int: 30 seconds schedules
        // the task at 30000 ms, and 0 fires it at once.
        loadTimer.schedule(task, loadTimeoutSeconds * 1000L);
    }
}
