/*
 * As a Dispatcher, any implementer can be passed where app.bridge expects an outcome receiver;
 * postRecords gets the whole batch.
 */
package core.tracking.model;

import core.tracking.data.store.Dispatcher;

import java.util.ArrayList;

/**
 * Told the outcome of one send (app.bridge's name for app.core.events.BatchCallback): the records
 * of the batch and whether the server took them.
 */
public interface RecordsListener extends Dispatcher {
    void postRecords(ArrayList<TrackedRecord> records, boolean sent);
}
