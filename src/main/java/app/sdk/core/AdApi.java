package app.sdk.core;

/**
 * What the app gets from AdManager.obtainInstance/createInstance: the publisher ad facade.
 */
public interface AdApi {
}
