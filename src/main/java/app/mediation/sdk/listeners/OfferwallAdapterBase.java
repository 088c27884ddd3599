package app.mediation.sdk.listeners;

/** A network's offerwall adapter as the offerwall controller holds it (ad.mediation.listeners.OfferwallAdapter). */
public interface OfferwallAdapterBase {
}
