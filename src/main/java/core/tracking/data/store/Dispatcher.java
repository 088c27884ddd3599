package core.tracking.data.store;

/**
 * Whoever is told a send's outcome, as app.bridge names it (core.tracking.model.RecordsListener).
 */
public interface Dispatcher {
}
