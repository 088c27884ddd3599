/*
 * Holds per-network mediation state that the managers share. Listeners live in one copy-on-write
 * list that is exposed under three names: listeners, instances and ads. addListener also registers
 * a listener with the capping relay when eventRelay is already set. applyPluginData copies the SDK
 * key and the plugin name and version from singletons onto an instance and its network adapter,
 * and it logs exceptions instead of throwing them. The active flag starts true and is read and
 * cleared under the object's monitor.
 */
package ad.mediation;

import android.text.TextUtils;

import ads.core.AdLoader;
import ads.core.logging.EventLogger;
import ads.core.events.AdEventHandler;
import ad.mediation.plugin.AdConfig;
import ad.mediation.logging.LogTags;
import ad.mediation.logging.Logger;
import ad.mediation.network.AdNetwork;
import ad.mediation.utils.AdEventRelay;
import app.files.util.text.Strings;
import com.mirivik.jswew.StringCipher;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseAdNetwork implements AdNetwork {
    public String adUnitId;
    public String adNetworkKey;

    public AdLoader firstLoader;
    public AdLoader secondLoader;
    public AdEventHandler eventHandlerD;
    public AdEventHandler eventHandlerA;
    public boolean flagC;
    public EventLogger loggerC;
    public boolean errorFlag;
    public AdLoader loaderC;
    public EventLogger loggerB;
    public boolean timeoutFlag;
    public String instanceId;
    public CopyOnWriteArrayList<AdLoader> pendingListeners;
    public AdEventHandler eventHandlerB;
    public AdEventHandler eventHandlerC;
    public boolean clickedFlag;
    public AdLoader loaderB;
    public boolean pausedFlag;
    public boolean flagA;
    public boolean shownFlag;
    public CopyOnWriteArrayList retryListeners;
    public boolean expiredFlag;
    public boolean readyFlag;
    public String sessionId;
    public EventLogger logger;
    public boolean flagB;
    public AdLoader loaderD;
    public CopyOnWriteArrayList closedListeners;
    public boolean biddingStarted;
    public AdEventHandler eventHandler;
    /** The capping relay the managers set; addListener registers each instance with it. */
    public AdEventHandler eventRelay;
    public EventLogger loggerD;
    public String adNetworkId;
    public AdLoader loaderA;
    public boolean active;

    public String sdkVersion;
    public Boolean storeEnabled;
    public Boolean transformEnabled;
    public Boolean cachingEnabled;
    public Boolean verboseEnabled;
    public boolean retryFlag;
    public int maxAds;
    public int maxRetries;
    public int loadTimeout;
    public String pluginName;
    public String pluginVersion;
    public String pluginVariant;

    public CopyOnWriteArrayList failedListeners;

    public boolean loadingFlag;
    /**
     * Copy-on-write lets code iterate over a snapshot while other threads add listeners, without a
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
    /** The same list under the names the managers read. */
    public final CopyOnWriteArrayList<AdInstance> instances = listeners;
    public final CopyOnWriteArrayList ads = listeners;
    public boolean requiresConnection;
    /** The rewarded manager's running state: null until decided, then whether an ad is available. */
    public Boolean adAvailable;
    public sdk.core.ads.AdItem primaryAd;
    public sdk.core.ads.AdItem secondaryAd;
    public boolean primaryRequested;

    /**
     * The Logger singleton kept here is what applyPluginData's catch block writes to.
     */
    public BaseAdNetwork() {
        biddingStarted = false;
        logger = Logger.getInstance();
        eventHandler = null;
        active = true;
    }

    /**
     * The listener is always stored, but registered with the relay only if eventRelay is already
     * set at this moment. This method does not register it later.
     */
    public void addListener(AdLoader listener) {
        // The listener is stored before the relay cast, so it stays in the list even if eventRelay
        // is not an AdEventRelay and the cast throws.
        this.listeners.add(listener);
        if (this.eventRelay != null) {
            ((AdEventRelay) this.eventRelay).register(listener);
        }
    }

    /**
     * A listener that is not an AdInstance throws ClassCastException inside the try, which is
     * logged at level 3 and not rethrown.
     */
    public void applyPluginData(AdLoader listener) {
        try {
            String sdkKey = SdkManager.getInstance().getSdkKey();
            // A null or empty key skips setId, so the instance keeps whatever id it already had.
            if (!TextUtils.isEmpty(sdkKey)) {
                ((AdInstance) listener).setId(sdkKey);
            }

            String pluginName = AdConfig.getInstance().pluginName;
            // The version is read only when a plugin name is present, and it is passed on as is,
            // even when null or empty.
            if (!TextUtils.isEmpty(pluginName)) {
                String pluginVersion = AdConfig.getInstance().pluginVersion;
                NetworkAdapter networkAdapter = ((AdInstance) listener).network;

                // An instance without a network adapter is skipped without any log entry.
                if (networkAdapter != null) {
                    networkAdapter.setPluginData(pluginName, pluginVersion);
                }
            }
        } catch (Exception e) {
            this.logger.log(LogTags.LogCategory.INTERNAL, Strings.builderOf(StringCipher.decrypt("d941e33b3028be8fca012a5f4a6a7222412a2397197c1cecdaf90c7ba7a6e2ed")).append(e.toString()).toString(), 3);
        }

    }

    /**
     * Synchronized so that a deactivate call on another thread is seen by later isActive calls.
     */
    public synchronized boolean isActive() {
        return this.active;
    }

    public synchronized void deactivate() {
        this.active = false;
    }

    /**
     * The value is stored without checks, so zero or negative counts are kept as given.
     */
    public void setMaxAds(int maxAds) {
        this.maxAds = maxAds;
    }
}
