package app.mediation.sdk.logging;

/** Another name of ads.core.logging.EventLogger. */
public interface EventLogger extends ads.core.logging.EventLogger {
}
