/*
 * Bridges facade commands to AdNetwork. Each operation turns an AdInstance into a unit name made
 * of its type and id, calls the network's init, load or show with a callback, and translates
 * success or failure into the caller's listener methods. Instances come from the shared
 * InstanceRegistry, and the user id and app key come from SdkHelper. Tasks from enqueue go to the
 * main-thread Handler, or are held in a list while the app is in the background. The offerwall is
 * one fixed unit whose callback and user are remembered by initOfferwall for later shows.
 */
package com.ironsource.sdk.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import adnetwork.AdNetwork;

import com.mirivik.jswew.StringCipher;

import app.sdk.core.agent.AdManagerBase;
import app.sdk.core.banner.ShowRequest;
import app.sdk.core.data.SdkHelper;
import app.sdk.core.listener.InitCallback;
import app.sdk.core.listener.internal.AdEventListener;
import app.sdk.core.listener.internal.AdListenerWrapper;
import app.sdk.core.listener.internal.InterstitialListener;
import app.sdk.core.listener.internal.NetworkAdapter;
import app.sdk.core.model.AdInstance;
import app.sdk.core.model.AdResult;
import app.sdk.core.model.AdType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad controller between the facade (app.ads.AdManager) and the ad network: runs the facade's
 * tasks in order on the main thread (holding them while the app is in the background), does init,
 * load and show for rewarded, interstitial and banner instances and the offerwall family, and
 * reports each outcome through the listener it was given.
 */
public class AdController {
    private static final String OFFERWALL = "offerwall";
    /**
     * Posts to the main looper, so queued tasks run on the UI thread in the order they were
     * posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds tasks queued while background is true; it is guarded by this object's lock, like the
     * other mutable fields.
     */
    private final List<Runnable> held = new ArrayList<>();
    /**
     * Banner requests keyed by their id; a second request with the same id replaces the first.
     */
    private final Map<String, ShowRequest> banners = new HashMap<>();
    private final AdNetwork network = AdNetwork.getInstance();
    private final SdkHelper sdk;
    private final InstanceRegistry registry;
    private Activity activity;
    private boolean background;
    /**
     * Set by a successful initOfferwall and read by showOfferwall; while it is null, showOfferwall
     * does nothing.
     */
    private InitCallback offerwall;
    private String offerwallUser;

    public AdController(Activity activity, SdkHelper sdk, InstanceRegistry registry) {
        this.activity = activity;
        this.sdk = sdk;
        this.registry = registry;
    }

    /** Queues a task; tasks queued in the background run when the app comes back. */
    public synchronized void enqueue(Runnable task) {
        // background is read and held is filled under the same lock that enterForeground uses, so
        // a task cannot be held after the list has been drained.
        if (background) {
            held.add(task);
        } else {
            handler.post(task);
        }
    }

    /** Keeps a banner handle for the network to show a banner in. */
    public synchronized void addBanner(ShowRequest request) {
        banners.put(request.getId(), request);
    }

    /** Resumed activity. */
    public synchronized void onResume(Activity activity) {
        this.activity = activity;
    }

    /** Paused activity. */
    public synchronized void onPause(Activity activity) {
        // The activity is cleared only when the paused one is the current one, so a late pause of
        // an old activity keeps the newer one.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    /** The app went to the background. */
    public synchronized void enterBackground() {
        background = true;
    }

    /** The app came to the foreground: held tasks run, in order. */
    public synchronized void enterForeground() {
        background = false;
        // Posting in list order before clearing keeps held tasks in queue order and ahead of
        // anything enqueued afterwards.
        for (Runnable task : held) {
            handler.post(task);
        }
        held.clear();
    }

    /** Whether the network has an ad loaded for the id, of any type. */
    public boolean isLoaded(String id) {
        // Unit names include the type, so every type is tried with the same id; the method returns
        // true on the first loaded match.
        for (AdType type : AdType.values()) {
            if (network.isLoaded(unit(type, id))) {
                return true;
            }
        }
        return false;
    }

    /** Loads an interstitial. */
    public void loadInterstitial(final AdInstance instance, Map<String, String> params, final AdManagerBase manager) {
        network.load(unit(instance), params, new AdNetwork.Callback() {
            public void onSuccess(int credits) {
                instance.setLoaded(true);
                manager.onInterstitialLoaded(instance.getId());
            }

            public void onFailure(String message) {
                manager.onInterstitialLoadFailed(instance.getId(), message);
            }
        });
    }

    /** Shows an interstitial, within its cap. */
    public void showInterstitial(final AdInstance instance, Map<String, String> params, final AdManagerBase manager) {
        final String id = instance.getId();
        // A capped instance fails at once with "capped", and the network is never asked.
        if (instance.isCapped()) {
            manager.onInterstitialShowFailedCb(id, "capped");
            return;
        }
        network.show(unit(instance), sdk.getUserId(), new AdNetwork.Callback() {
            // On success the manager hears opened, shown, a reward only when credits are positive,
            // and then closed, always in that order.
            public void onSuccess(int credits) {
                instance.markShown();
                manager.onAdOpened(AdType.INTERSTITIAL, id);
                manager.onInterstitialShown(id);
                if (credits > 0) {
                    manager.onInterstitialAdRewarded(id, credits);
                }
                manager.onAdClosed(AdType.INTERSTITIAL, id);
            }

            public void onFailure(String message) {
                manager.onInterstitialShowFailedCb(id, message);
            }
        });
    }

    /** Hands the consent to the network. */
    public void setConsent(JSONObject consent) {
        network.setConsent(consent);
    }

    /** Shows the rewarded instance the JSON names, within its cap; the user is credited. */
    public void showRewarded(JSONObject command, final InterstitialListener listener) {
        final AdInstance instance = instance(AdType.REWARDED, command);
        // An empty id is reported when the instance is unknown, since there is no instance to
        // name.
        final String id = instance == null ? "" : instance.getId();
        if (instance == null || instance.isCapped()) {
            listener.onRewardedShowFailed(id, instance == null ? "unknown instance" : "capped");
            return;
        }
        network.show(unit(instance), sdk.getUserId(), new AdNetwork.Callback() {
            public void onSuccess(int credits) {
                instance.markShown();
                listener.onAdOpened(AdType.REWARDED, id);
                listener.onRewardCredited(id, credits);
                listener.onAdClosed(AdType.REWARDED, id);
                // After a successful show the instance loads its next ad; a failed reload is
                // reported as no offers.
                load(instance, listener);
            }

            public void onFailure(String message) {
                listener.onRewardedShowFailed(id, message);
            }
        });
    }

    /** Initialises the interstitial instance the JSON names, with the SDK's keys. */
    public void initInterstitial(JSONObject command, AdEventListener listener) {
        AdInstance instance = instance(AdType.INTERSTITIAL, command);
        // An unknown id is ignored without any callback.
        if (instance != null) {
            init(sdk.getAppKey(), sdk.getUserId(), instance, listener);
        }
    }

    /** Loads a banner for the instance the JSON names. */
    public void loadBanner(JSONObject command, final NetworkAdapter listener) {
        final AdInstance instance = instance(AdType.BANNER, command);
        if (instance == null) {
            return;
        }
        network.load(unit(instance), instance.getParams(), new AdNetwork.Callback() {
            public void onSuccess(int credits) {
                instance.setLoaded(true);
                listener.onBannerLoaded(instance.getId());
            }

            public void onFailure(String message) {
                listener.onBannerLoadFailed(instance.getId(), message);
            }
        });
    }

    /** Initialises a rewarded instance; it then loads its first ad. */
    public void initRewarded(String appKey, String userId, final AdInstance instance, final InterstitialListener listener) {
        // init returns true only if the network called onSuccess before returning; otherwise no
        // first load is started here.
        if (init(appKey, userId, instance, listener)) {
            load(instance, listener);
        }
    }

    /** Initialises an interstitial instance. */
    public void initInterstitial(String appKey, String userId, AdInstance instance, AdEventListener listener) {
        init(appKey, userId, instance, listener);
    }

    /** Initialises a banner instance. */
    public void initBanner(String appKey, String userId, AdInstance instance, NetworkAdapter listener) {
        init(appKey, userId, instance, listener);
    }

    /** Reports the user's credits earned since the last call, and the total. */
    public void getOfferwallCredits(String appKey, String userId, InitCallback callback) {
        // A missing or empty key or user fails through the callback instead of reaching the
        // network.
        if (appKey == null || appKey.isEmpty() || userId == null || userId.isEmpty()) {
            callback.onGetOWCreditsFailed("missing app key or user id");
            return;
        }
        // credits[0] and credits[1] are passed to onOWAdCredited in that order, with the last
        // argument always true.
        int[] credits = network.takeCredits(userId);
        callback.onOWAdCredited(credits[0], credits[1], true);
    }

    /** Initialises the offerwall for the user; its callback also gets the later shows. */
    public void initOfferwall(String appKey, final String userId, Map<String, String> params, final InitCallback callback) {
        network.init(appKey, userId, OFFERWALL, new AdNetwork.Callback() {
            public void onSuccess(int credits) {
                // The callback and user are stored together under the lock, so showOfferwall
                // always reads a matching pair.
                synchronized (AdController.this) {
                    offerwall = callback;
                    offerwallUser = userId;
                }
                callback.onOfferwallInitSuccess();
            }

            public void onFailure(String message) {
                callback.onOfferwallInitFail(message);
            }
        });
    }

    /** Loads and shows the offerwall with these params (its "placement" is reported back). */
    public void showOfferwall(final Map<String, String> params) {
        final InitCallback callback;
        final String userId;
        // The pair is copied under the lock, so a later initOfferwall cannot change a show already
        // in progress.
        synchronized (this) {
            callback = offerwall;
            userId = offerwallUser;
        }
        if (callback == null) {
            return;
        }
        final AdNetwork.Callback shown = new AdNetwork.Callback() {
            public void onSuccess(int credits) {
                // Reports the params' "placement" entry, or null when there are no params.
                callback.onOWShowSuccess(params == null ? null : params.get("placement"));
                callback.onOWAdClosed();
            }

            public void onFailure(String message) {
                callback.onOWShowFail(message);
            }
        };
        // The offerwall is loaded first and shown only on load success. A load failure goes to the
        // show callback's onFailure, so the caller sees one show failure either way.
        network.load(OFFERWALL, params, new AdNetwork.Callback() {
            public void onSuccess(int credits) {
                network.show(OFFERWALL, userId, shown);
            }

            public void onFailure(String message) {
                shown.onFailure(message);
            }
        });
    }

    /** Sends the network's state of the interstitial or rewarded instance as an event. */
    public void reportStatus(String id, AdManagerBase manager) {
        for (AdType type : new AdType[]{AdType.INTERSTITIAL, AdType.REWARDED}) {
            // Interstitial is tried before rewarded, and only the first registered type is
            // reported; an unregistered id sends nothing.
            if (registry.get(type, id) != null) {
                try {
                    // The id is passed twice; a JSONException from the status is only printed.
                    manager.onAdEvent(type, id, id, network.status(unit(type, id)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    private boolean init(String appKey, String userId, final AdInstance instance, final AdListenerWrapper listener) {
        // A one-element array lets the anonymous callback set a flag that is read after
        // network.init returns.
        final boolean[] ok = new boolean[1];
        network.init(appKey, userId, unit(instance), new AdNetwork.Callback() {
            public void onSuccess(int credits) {
                ok[0] = true;
                listener.onAdInitResult(instance.getType(), instance.getId(), new AdResult());
            }

            public void onFailure(String message) {
                listener.onAdInitFailed(instance.getType(), instance.getId(), message);
            }
        });
        return ok[0];
    }

    private void load(final AdInstance instance, final InterstitialListener listener) {
        network.load(unit(instance), instance.getParams(), new AdNetwork.Callback() {
            public void onSuccess(int credits) {
                instance.setLoaded(true);
            }

            public void onFailure(String message) {
                listener.onRewardedNoOffers(instance.getId());
            }
        });
    }

    /** The instance the command names under the facade's instance-id key, or null. */
    private AdInstance instance(AdType type, JSONObject command) {
        // The key name is decrypted on each call, and the id read under it goes straight to the
        // registry, so an unknown id yields null.
        String id = command.optString(StringCipher.decrypt("336df9cd2df9f2527c76bcce632d1f271425034f5dff7989dccbaea324f066aa"));
        return registry.get(type, id);
    }

    private static String unit(AdInstance instance) {
        return unit(instance.getType(), instance.getId());
    }

    private static String unit(AdType type, String id) {
        // A unit name is the type's string form, a slash, then the id, so the same id under two
        // types names two different units.
        return type + "/" + id;
    }
}
