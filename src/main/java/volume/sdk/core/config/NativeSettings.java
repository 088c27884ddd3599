/*
 * Holds a native section's fixed concurrency, timeout, network and limit settings and its targeted
 * items.
 */
package volume.sdk.core.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Native unit settings: concurrency, timeout, network keys, refresh, limit and items.
 */
public class NativeSettings {
    private final int concurrency;
    /**
     * Kept as a long in milliseconds, unlike the integer timeouts of the other sections.
     */
    private final long timeoutMs;
    private final NetworkConfig network;
    private final int refresh;
    private final int limit;
    /**
     * Appended in parse order; since the list takes the targeted base type, instances of its
     * subclasses fit here too.
     */
    private final List<InterstitialItem> items = new ArrayList<>();

    public NativeSettings(int concurrency, long timeoutMs, NetworkConfig network, int refresh, int limit) {
        this.concurrency = concurrency;
        this.timeoutMs = timeoutMs;
        this.network = network;
        this.refresh = refresh;
        this.limit = limit;
    }

    public void addItem(InterstitialItem item) {
        items.add(item);
    }
}
