package app.sdk.core;

/**
 * The app's options for a banner request, handed through ShowRequest to the controller.
 */
public class RequestConfig {
}
