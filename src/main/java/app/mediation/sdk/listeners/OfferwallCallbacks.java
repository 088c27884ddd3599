package app.mediation.sdk.listeners;

/** The app's offerwall listener, set on the offerwall controller by the host. */
public interface OfferwallCallbacks extends ad.mediation.listeners.OfferwallListener {
}
