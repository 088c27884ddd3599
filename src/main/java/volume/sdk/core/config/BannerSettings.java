/*
 * Collects a banner section's network keys and its items, added one at a time in parse order.
 */
package volume.sdk.core.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner unit settings: network keys and items.
 */
public class BannerSettings {
    private final NetworkConfig network;
    /**
     * Starts empty; addItem does no duplicate check, so a repeated item appears twice.
     */
    private final List<SimpleItem> items = new ArrayList<>();

    public BannerSettings(NetworkConfig network) {
        this.network = network;
    }

    public void addItem(SimpleItem item) {
        items.add(item);
    }
}
