/*
 * Callback that receives one send's events and whether the server accepted them, acting as a
 * Dispatcher for the engine.
 */
package app.core.events;

import app.core.engine.tracking.TrackerCallback;

import java.util.ArrayList;

/**
 * Told the outcome of one send: the events that were in the batch and whether the server took them.
 */
public interface BatchCallback extends TrackerCallback {
    void submitBatch(ArrayList<NetworkAdapter> events, boolean success);
}
