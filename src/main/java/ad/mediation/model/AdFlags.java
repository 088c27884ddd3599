/*
 * Pairs one instance's request with its network JSON and caches two values derived from them when
 * the object is built.
 */
package ad.mediation.model;

import org.json.JSONObject;

/**
 * An instance's request with the network JSON it is loaded with. bidding is read from that JSON
 * (key BIDDING); slotId is the request's priority.
 */
public class AdFlags {
    public static final String BIDDING = "bidding";

    public AdRequest request;
    public int slotId;
    public JSONObject configJson;
    public boolean bidding;

    public AdFlags(sdk.ads.core.model.AdRequestSpec request, JSONObject configJson) {
        // The cast requires the spec to be an AdRequest, and the next line reads its priority, so
        // a null request fails here.
        this.request = (AdRequest) request;
        this.slotId = this.request.priority;
        this.configJson = configJson;
        // A null JSON or a missing key gives false; the flag is read once, so later edits to
        // configJson do not change it.
        this.bidding = configJson != null && configJson.optBoolean(BIDDING);
    }
}
