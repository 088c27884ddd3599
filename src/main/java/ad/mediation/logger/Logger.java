package ad.mediation.logger;

/** Another name of the mediation logger (see ad.mediation.logging.Logger). */
public interface Logger extends ads.core.logging.EventLogger {
}
