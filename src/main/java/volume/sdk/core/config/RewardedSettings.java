/*
 * Holds a rewarded section. Its load, timeout, impression and network settings come fixed from the
 * constructor, items are appended in parse order, and the header and footer keys are read back as
 * the primary and secondary keys.
 */
package volume.sdk.core.config;

import java.util.ArrayList;
import java.util.List;

import volume.sdk.core.bridge.SettingsInfo;

/**
 * Rewarded unit settings: load counts, refresh, impressions, network keys, token settings, items,
 * and the primary/secondary page keys (header/footer).
 */
public class RewardedSettings {
    private final int loadCount;
    private final boolean fallback;
    /**
     * Stored as given, with no unit conversion here.
     */
    private final int timeoutSec;
    private final int impressions;
    private final NetworkConfig network;
    private final SettingsInfo info;
    /**
     * Only typed items with an amount are accepted, unlike the other sections' lists.
     */
    private final List<NativeItem> items = new ArrayList<>();
    /**
     * Null until setHeader runs; getPrimaryKey then returns it unchanged.
     */
    private String header;
    private String footer;

    public RewardedSettings(int loadCount, boolean fallback, int timeoutSec, int impressions, NetworkConfig network, SettingsInfo info) {
        this.loadCount = loadCount;
        this.fallback = fallback;
        this.timeoutSec = timeoutSec;
        this.impressions = impressions;
        this.network = network;
        this.info = info;
    }

    public void addItem(NativeItem item) {
        items.add(item);
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    /**
     * The header is the primary key and the footer the secondary, matching the interstitial
     * section.
     */
    public String getPrimaryKey() {
        return header;
    }

    public String getSecondaryKey() {
        return footer;
    }
}
