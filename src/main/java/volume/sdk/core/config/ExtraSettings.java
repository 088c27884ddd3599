/*
 * Groups the global section's timeouts, provider and log switch, all fixed at construction.
 */
package volume.sdk.core.config;

/**
 * Global extras: timeouts, optional provider info and the log switch.
 */
public class ExtraSettings {
    private final TimeoutSettings timeouts;
    /**
     * The optional provider; nothing here checks it for null.
     */
    private final ProviderInfo provider;
    private final boolean enableLogs;

    public ExtraSettings(TimeoutSettings timeouts, ProviderInfo provider, boolean enableLogs) {
        this.timeouts = timeouts;
        this.provider = provider;
        this.enableLogs = enableLogs;
    }
}
