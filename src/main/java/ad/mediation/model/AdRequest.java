/*
 * A plain settings record for one network instance that also implements the request, spec and
 * offerwall config types. The same object can therefore be passed to each of those APIs without
 * conversion.
 */
package ad.mediation.model;

import org.json.JSONObject;

import java.util.List;

/**
 * One network instance's settings from the mediation config: its names, the network's JSON
 * (config, extras, unitId) and the numbers the managers pass on (timeoutMs, priority, tags).
 * app.ads.mediation.model.AdRequest and sdk.ads.core.model.AdRequestSpec are other names of it.
 */
public class AdRequest implements app.ads.mediation.model.AdRequest, sdk.ads.core.model.AdRequestSpec,
        app.mediation.sdk.model.OfferwallConfig {
    /**
     * The three JSON fields start as empty objects rather than null, so readers can call opt
     * methods on them without a null check.
     */
    public JSONObject config = new JSONObject();
    public JSONObject extras = new JSONObject();
    public JSONObject unitId = new JSONObject();
    public String adUnitId;
    public String sdkVersion;
    public String name;
    public String adUnitName;
    public String networkName;
    public String type;
    public String key;
    public String adm;
    public List<String> impressionUrls;
    public int timeoutMs;
    /**
     * Copied into AdFlags.slotId when an AdFlags wraps this request.
     */
    public int priority;
    public int tags;
    /** An offerwall provider's init settings. */
    public JSONObject params = new JSONObject();
}
