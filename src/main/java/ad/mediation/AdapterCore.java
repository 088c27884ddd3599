/*
 * Lets rewarded demand-only code use its own state names while AdBase keeps the one state: each
 * AdState maps to the State at the same position and back again. Its timeout is measured in slotId
 * seconds but uses the same timer field, so either cancel call stops it.
 */
package ad.mediation;

import ad.mediation.model.AdFlags;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A demand-only instance under the rewarded side's names (DemandOnlyRewardedVideoAdapter): AdState is
 * AdBase's State (LOADED is SHOWN), so both names move the one state; slotId is the load timeout
 * in seconds; bidFlag the network JSON its calls take.
 */
public abstract class AdapterCore extends AdBase {
    public enum AdState {
        IDLE, LOADING, LOADED
    }

    public JSONObject bidFlag;
    public int slotId;
    public String adm;
    public List<String> impressionUrls;

    public AdapterCore(AdFlags config, NetworkAdapter network) {
        super(config, (sdk.ads.core.NetworkAdapter) network);
    }

    static State of(AdState state) {
        // Maps by ordinal: IDLE to IDLE, LOADING to LOADING, LOADED to SHOWN. Every conversion
        // depends on both enums keeping this order.
        return State.values()[state.ordinal()];
    }

    /** Moves to next when the state is one of from; returns the state found. */
    public AdState acquireState(AdState[] from, AdState next) {
        State[] states = new State[from.length];
        for (int i = 0; i < from.length; i++) {
            states[i] = of(from[i]);
        }
        // The state found is mapped back the same way, so a found SHOWN is returned as LOADED.
        return AdState.values()[updateState(states, of(next)).ordinal()];
    }

    public boolean transition(AdState from, AdState next) {
        return tryChangeState(of(from), of(next));
    }

    public void setState(AdState next) {
        setState(of(next));
    }

    public Map<String, Object> getTrackingParams() {
        return getParams();
    }

    public synchronized void scheduleTimeout(TimerTask task) {
        cancelLoadTimeout();
        loadTimer = new Timer();
        loadTimer.schedule(task, slotId * 1000L);
    }

    public void cancelTimeout() {
        cancelLoadTimeout();
    }
}
