/*
 * Builds one demand-only interstitial for each request whose network has an adapter, keyed by
 * request key, and routes loads by that key. Instance failures come back here. Each becomes an
 * event made from the instance's own fields plus the given pairs, is queued on the shared event
 * queue, and is then passed to AdErrorReporter.instance.
 */
package ad.mediation;

import ad.mediation.events.EventManager;
import ad.mediation.events.EventQueue;
import ad.mediation.logging.AdSession;
import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.logging.Logger;
import ad.mediation.model.AdRequest;
import ad.tracking.Event;
import com.mirivik.jswew.StringCipher;
import sdk.ads.core.AdObject;
import sdk.ads.core.errors.AdError;
import sdk.ads.core.model.AdRequestSpec;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The demand-only interstitial manager (twin of AdNetworkManager): one DemandOnlyInterstitialAd per
 * request that a registered adapter serves, keyed by the request key; loadAd loads one by key.
 * Its instances report here; events go to the interstitial events queue, failures to the app
 * (AdErrorReporter).
 */
public class AdLoader implements sdk.ads.core.listeners.AdListener {
    /**
     * Encoded field names, decoded at each use with StringCipher.decode; in the failure events
     * they carry the error code, the message and the elapsed time.
     */
    static final String CODE = "0291a1779a169210346f3eb9aed41491";
    static final String MESSAGE = "65f2ba0934e8d44ee7b57f4308819bb7";
    static final String ELAPSED = "e6490f8dc2c80c3302cdc8335a62a395";

    public final Map<String, DemandOnlyInterstitialAd> adapters = new ConcurrentHashMap<>();

    public AdLoader(List<AdRequestSpec> requests, int loadTimeoutSeconds, String appKey, String userId) {
        for (AdRequestSpec spec : requests) {
            AdRequest request = (AdRequest) spec;
            // AdapterFactory.instance is AdSelector's static field, which holds an AdapterFactory,
            // so the cast holds. A network with no registered NetworkAdapter gives null and its
            // request is skipped.
            sdk.ads.core.NetworkAdapter adapter = ((AdapterFactory) AdapterFactory.instance).create(request, request.tags, true);
            if (adapter == null) {
                Logger.getInstance().log(LogCategory.INTERNAL, "no adapter for " + request.networkName, 2);
                continue;
            }
            // A later request with the same key replaces the earlier instance.
            adapters.put(request.key, new DemandOnlyInterstitialAd(appKey, userId, request, this, loadTimeoutSeconds, adapter));
        }
    }

    /** Loads the instance of that key; a bidding instance loads with the auction's data. */
    public void loadAd(String key, String serverData, String bidToken, List<String> trackingUrls) {
        // The null check is needed because ConcurrentHashMap.get throws on a null key; a missing
        // key is reported as error 509 with no event.
        DemandOnlyInterstitialAd instance = key == null ? null : adapters.get(key);
        if (instance == null) {
            AdSession error = new AdSession(509, "no instance for key " + key);
            Logger.getInstance().log(LogCategory.ERROR, error.message, 3);
            AdErrorReporter.instance.reportLoadError(key, error);
            return;
        }
        // Event 2002 is queued before the instance starts loading, so it precedes any failure
        // event that load produces.
        sendEventWithParams(2002, instance, null);
        instance.loadAd(serverData, bidToken, trackingUrls);
    }

    public void logMessage(AdObject instance, String message) {
        Logger.getInstance().log(LogCategory.INTERNAL, ((AdBase) instance).getAdKey() + ": " + message, 0);
    }

    public void sendEventWithParams(int code, AdObject instance, Object[][] pairs) {
        // A fresh copy per event, so the pairs added below never reach the instance's own fields;
        // a pair whose key is already present replaces that field.
        Map<String, Object> params = ((AdBase) instance).getParams();
        try {
            if (pairs != null) {
                for (Object[] pair : pairs) {
                    params.put(pair[0].toString(), pair[1]);
                }
            }
        } catch (Exception e) {
            // A bad pair, such as a null entry or key, is logged and the pairs after it are
            // skipped. The event is still queued with the fields added so far.
            Logger.getInstance().log(LogCategory.ERROR, "event " + code, e);
        }
        // Field by field: one that JSON refuses (a null key) is left out, the others stay.
        Event event = new Event(code, new JSONObject());
        for (Map.Entry<String, Object> field : params.entrySet()) {
            event.putData(field.getKey(), field.getValue());
        }
        ((EventQueue) EventManager.getInstance()).add(event);
    }

    /** A show failed. */
    public void onShowFailed(AdError error, AdObject instance) {
        sendEventWithParams(2203, instance, new Object[][]{{StringCipher.decode(CODE), error.code}});
        AdErrorReporter.instance.reportShowError(((AdBase) instance).getAdKey(), error);
    }

    /** A load failed, timed out or was refused, elapsed ms after it started. */
    public void onLoadFailed(AdError error, AdObject instance, long elapsed) {
        sendEventWithParams(2200, instance, new Object[][]{{StringCipher.decode(CODE), error.code},
                {StringCipher.decode(MESSAGE), error.message}, {StringCipher.decode(ELAPSED), elapsed}});
        AdErrorReporter.instance.reportLoadError(((AdBase) instance).getAdKey(), error);
    }
}
