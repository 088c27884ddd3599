package app.core.engine.tracking;

/**
 * The rewarded-video and offerwall events engine (app.report.NotificationReporter).
 */
public interface NotificationTracker extends EventTracker {
}
