package volume.sdk.core.bridge;

/**
 * A parsed remote config handed between components; app.cache.RemoteConfigParser is one.
 */
public interface ResultHandler {
}
