package app.core.engine.tracking;

/**
 * The interstitial and banner events engine (app.report.AlertReporter).
 */
public interface AlertTracker extends EventTracker {
}
