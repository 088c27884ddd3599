/*
 * Holds one process-wide instance whose public fields the host sets and the mediation code reads,
 * plus a registry of adapters by provider name. register and getAdapter both lower-case with
 * Locale.ROOT, so a lookup ignores case without depending on the device language.
 */
package ad.mediation;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The mediation SDK's settings and its adapter registry: the host sets the SDK key and registers
 * each network's adapter, which the instances then get by network name (case ignored).
 */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    public String sdkKey;
    /**
     * A ConcurrentHashMap, so register and getAdapter may run on different threads.
     */
    final Map<String, app.mediation.sdk.NetworkAdapter> adapters = new ConcurrentHashMap<>();

    public String userId;
    public Map<String, String> customParams;
    public Integer age;
    public String gender;
    public String mediationSegment;
    public Boolean consent;
    /** The mediation config (an ad.mediation.utils.AppConfigHolder). */
    public app.mediation.sdk.config.ConfigProvider configProvider;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, String> getCustomParams() {
        return customParams;
    }

    public Map<String, String> getExtraHeaders() {
        return customParams;
    }

    public Integer getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getMediationSegment() {
        return mediationSegment;
    }

    public void register(app.mediation.sdk.NetworkAdapter adapter) {
        // A later adapter with the same name in any case replaces the earlier one: registering
        // SomeNet and then SOMENET leaves only the second under somenet.
        adapters.put(adapter.getProviderName().toLowerCase(Locale.ROOT), adapter);
    }

    /** The registered adapter of that network, or null. */
    public MediationAdapter getAdapter(String networkName) {
        Object adapter = networkName == null ? null : adapters.get(networkName.toLowerCase(Locale.ROOT));
        // Null also comes back when the registered adapter does not implement MediationAdapter, so
        // callers cannot tell that case from an unregistered name.
        return adapter instanceof MediationAdapter ? (MediationAdapter) adapter : null;
    }
}
