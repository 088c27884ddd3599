package adnetwork;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the remote ad network behind the ad controller (com.ironsource.sdk.controller.AdController,
 * which app.ads imports): no ad service can be had here. It keeps which units (type/id) are
 * initialised and which have an ad loaded, the consent it was given and each user's earned credits,
 * and answers init, load and show by calling back.
 */
public class AdNetwork {
    /** The answer to one request. */
    public interface Callback {
        void onSuccess(int credits);

        void onFailure(String message);
    }

    private static final AdNetwork INSTANCE = new AdNetwork();
    private final Set<String> initialised = new HashSet<>();
    private final Set<String> loaded = new HashSet<>();
    private final Map<String, Integer> rewards = new HashMap<>();
    private final Map<String, int[]> credits = new HashMap<>();
    private JSONObject consent = new JSONObject();

    public static AdNetwork getInstance() {
        return INSTANCE;
    }

    /** Succeeds for a non-empty app key and user id. */
    public synchronized void init(String appKey, String userId, String unit, Callback callback) {
        if (appKey == null || appKey.isEmpty() || userId == null || userId.isEmpty()) {
            callback.onFailure("init " + unit + ": missing app key or user id");
        } else {
            initialised.add(unit);
            callback.onSuccess(0);
        }
    }

    /** Loads an ad for an initialised unit; a "reward" param sets the credits its show earns. */
    public synchronized void load(String unit, Map<String, String> params, Callback callback) {
        if (!initialised.contains(unit)) {
            callback.onFailure("load " + unit + ": not initialised");
            return;
        }
        String reward = params == null ? null : params.get("reward");
        rewards.put(unit, reward == null ? 0 : Integer.parseInt(reward));
        loaded.add(unit);
        callback.onSuccess(0);
    }

    /** Shows the loaded ad of the unit (using it up) and credits the user with its reward. */
    public synchronized void show(String unit, String userId, Callback callback) {
        if (!loaded.remove(unit)) {
            callback.onFailure("show " + unit + ": no ad loaded");
            return;
        }
        int reward = rewards.containsKey(unit) ? rewards.get(unit) : 0;
        credit(userId, reward);
        callback.onSuccess(reward);
    }

    public synchronized boolean isLoaded(String unit) {
        return loaded.contains(unit);
    }

    /** A unit's state as event data. */
    public synchronized JSONObject status(String unit) throws JSONException {
        return new JSONObject().put("unit", unit).put("initialised", initialised.contains(unit))
                .put("loaded", loaded.contains(unit));
    }

    public synchronized void setConsent(JSONObject consent) {
        this.consent = consent;
    }

    public synchronized JSONObject getConsent() {
        return consent;
    }

    /** Credits earned since the last call, and the user's total. */
    public synchronized int[] takeCredits(String userId) {
        int[] account = account(userId);
        int[] result = {account[1], account[0]};
        account[1] = 0;
        return result;
    }

    private void credit(String userId, int amount) {
        int[] account = account(userId);
        account[0] += amount;
        account[1] += amount;
    }

    private int[] account(String userId) {
        int[] account = credits.get(userId);
        if (account == null) {
            account = new int[2];
            credits.put(userId, account);
        }
        return account;
    }
}
