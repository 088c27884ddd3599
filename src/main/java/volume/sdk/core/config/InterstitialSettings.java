/*
 * Holds an interstitial section. Its numeric and network settings come fixed from the constructor,
 * items are appended afterwards, and the header and footer keys are set separately and read back
 * as the primary and secondary keys.
 */
package volume.sdk.core.config;

import java.util.ArrayList;
import java.util.List;

import volume.sdk.core.bridge.SettingsInfo;

/**
 * Interstitial unit settings: load count, refresh, network keys, token settings, limit, items, and
 * the primary/secondary page keys (header/footer).
 */
public class InterstitialSettings {
    private final int loadCount;
    private final boolean fallback;
    private final int refresh;
    private final NetworkConfig network;
    private final SettingsInfo info;
    /**
     * Fixed at construction; this class does not enforce it against the item list.
     */
    private final int limit;
    /**
     * Starts empty and keeps items in addItem order, duplicates included.
     */
    private final List<RewardItem> items = new ArrayList<>();
    /**
     * Null until setHeader runs; getPrimaryKey returns it unchanged.
     */
    private String header;
    private String footer;

    public InterstitialSettings(int loadCount, boolean fallback, int refresh, NetworkConfig network, SettingsInfo info, int limit) {
        this.loadCount = loadCount;
        this.fallback = fallback;
        this.refresh = refresh;
        this.network = network;
        this.info = info;
        this.limit = limit;
    }

    public void addItem(RewardItem item) {
        items.add(item);
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    /**
     * The primary key is the header value and the secondary key is the footer, so both read null
     * until their setters run.
     */
    public String getPrimaryKey() {
        return header;
    }

    public String getSecondaryKey() {
        return footer;
    }
}
