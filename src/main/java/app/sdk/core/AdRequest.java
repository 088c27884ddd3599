/*
 * The id and the encoding choice are fixed at construction. initialized starts false and changes
 * only through setInitialized, which is not synchronized.
 */
package app.sdk.core;

/**
 * An interstitial request by instance id: whether its params map is URL-encoded before loading and
 * whether its instance has been initialised.
 */
public class AdRequest {
    private final String id;
    private final boolean encodeParams;
    private boolean initialized;

    public AdRequest(String id, boolean encodeParams) {
        this.id = id;
        this.encodeParams = encodeParams;
    }

    public String getId() {
        return id;
    }

    public boolean shouldEncodeParams() {
        return encodeParams;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
