/*
 * Combines fixed identity (type, id, params and listener) with mutable show state guarded by the
 * instance lock. isAvailable joins the loaded flag with the cap. markShown uses up the load and
 * counts a show, so a new setLoaded(true) is needed before the instance is available again.
 */
package app.sdk.core.model;

import ads.listener.BaseListener;

import java.util.Map;

/**
 * One registered ad instance: type, id, params, the app's listener, its state (0 new, 2 init ok,
 * 3 init failed), whether an ad is loaded, and its show cap (negative: none).
 */
public class AdInstance {
    private final AdType type;
    private final String id;
    private final Map<String, String> params;
    private final BaseListener listener;
    private int state;
    /**
     * Starts at -1, so a new instance has no cap until setCap is called.
     */
    private int cap = -1;
    private int shows;
    private boolean loaded;

    public AdInstance(AdType type, String id, Map<String, String> params, BaseListener listener) {
        this.type = type;
        this.id = id;
        this.params = params;
        this.listener = listener;
    }

    public AdType getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public BaseListener getListener() {
        return listener;
    }

    public synchronized void setState(int state) {
        this.state = state;
    }

    public synchronized void setCap(int cap) {
        this.cap = cap;
    }

    public synchronized boolean isCapped() {
        // Example: cap 2 with two shows is capped, while cap -1 never is. Cap 0 is capped from the
        // start, because shows begins at 0.
        return cap >= 0 && shows >= cap;
    }

    public synchronized void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /** Counts a show; the loaded ad is used up. */
    public synchronized void markShown() {
        // Shows are never reset here, so a cap limits the instance for its whole life.
        shows++;
        loaded = false;
    }

    /** An ad is loaded and the cap allows another show. */
    public synchronized boolean isAvailable() {
        // Example: loaded with cap 3 after two shows gives true. After a third markShown, loaded
        // is false and the cap is reached, so the result is false.
        return loaded && !isCapped();
    }
}
