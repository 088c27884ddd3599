package app.core.engine.tracking;

import core.tracking.data.store.Dispatcher;

/**
 * Whoever is told a send's outcome (app.core.events.BatchCallback); app.bridge calls it Dispatcher.
 */
public interface TrackerCallback extends Dispatcher {
}
