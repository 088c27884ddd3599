package app.core.events;

import app.core.engine.tracking.Tracker$Callback;

import java.util.ArrayList;

/**
 * Told the outcome of one send: the events that were in the batch and whether the server took them.
 */
public interface BatchCallback extends Tracker$Callback {
    void submitBatch(ArrayList<NetworkAdapter> events, boolean success);
}
