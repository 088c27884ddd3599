package core.tracking.data.store;

/**
 * An events engine as app.bridge names it (app.bridge.RecordManager; app.report calls it EventTracker).
 */
public interface Store {
}
