/*
 * Keeps the provider section's text, url and optional JSON data exactly as given, without parsing
 * or checking them.
 */
package volume.sdk.core.config;

import org.json.JSONObject;

/**
 * The provider (dashboard) section: text, url and optional data.
 */
public class ProviderInfo {
    private final String text;
    private final String url;
    private final JSONObject data;

    public ProviderInfo(String text, String url, JSONObject data) {
        this.text = text;
        this.url = url;
        this.data = data;
    }
}
