package volume.sdk.core.config;

/**
 * Whether an item's gate lets requests through; matched against the config text by toString.
 */
public enum Gate {OPEN, CLOSED}
