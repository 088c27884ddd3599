package volume.sdk.core.bridge;

/**
 * Per-unit token and auction settings of a parsed config; app.cache.ConfigInfo is one.
 */
public interface SettingsInfo {
}
