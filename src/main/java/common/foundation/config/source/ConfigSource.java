package common.foundation.config.source;

/**
 * A source of SDK configuration (ConsentManager takes one and does not use it).
 */
public interface ConfigSource {
}
