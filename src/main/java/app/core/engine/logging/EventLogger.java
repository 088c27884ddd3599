/*
 * Extends the engine's Logger and names two of its levels: the record level for single events and
 * the storage level for batches.
 */
package app.core.engine.logging;

import core.tracking.data.log.Logger;

/**
 * The events engine's logger under the names app.report uses.
 */
public class EventLogger extends Logger {

    public static final class LogCategory {
        public static final Logger.Level logCategory = Logger.Level.RECORD;
        public static final Logger.Level batchLogCategory = Logger.Level.STORAGE;
    }
}
