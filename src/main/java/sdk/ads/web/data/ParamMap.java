/*
 * Starts as an empty JSONObject; the field is final, but its contents can change.
 */
package sdk.ads.web.data;

import org.json.JSONObject;

/**
 * Values handed to the page's script (WebViewBridge.buildParams).
 */
public class ParamMap {
    public final JSONObject values = new JSONObject();
}
