package base.sdk.api;

/** Who hears an auction request's outcome (ad.mediation.ResponseListenerImpl). */
public interface ResponseListener {
}
