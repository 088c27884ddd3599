package app.core.engine.tracking;

import core.tracking.data.store.Store;

/**
 * An events engine (app.report.BaseReporter); app.bridge calls the same thing Store.
 */
public interface EventTracker extends Store {
}
