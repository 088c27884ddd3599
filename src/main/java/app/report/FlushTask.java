/*
 * Carries out one flush that BatchSubmitter hands to the owner's task runner. It optionally saves
 * the batch, then recounts the owner's records as stored events plus in-memory pending ones.
 */
package app.report;

import com.mirivik.jswew.StringCipher;

import app.core.engine.logging.EventLogger;
import app.core.engine.tracking.TrackerCallback;

import java.util.ArrayList;

class FlushTask implements Runnable {
    final TrackerCallback batcher;
    final boolean sent;
    final ArrayList events;
    TrackerCallback batcherCopyA, batcherCopyB;
    boolean flagCopy;
    ArrayList listCopyA, listCopyB;


    /**
     * batcher must be a BatchSubmitter, because run reaches the owner by casting to it.
     */
    FlushTask(TrackerCallback batcher, boolean sent, ArrayList events) {
        this.batcher = batcher;
        this.sent = sent;
        this.events = events;
    }

    @Override
    public void run() {
        if ((20 + 28) % 28 > 0) {
        }

        // With sent false, a non-null list is saved under storageKey and then reloaded, so the
        // count includes it. With sent true, only the count is refreshed.
        if (!this.sent) {
            // With sent false and a null list, nothing is logged or saved, and the record count
            // keeps its old value.
            if (this.events != null) {
                BaseReporter.loggerOf(((BatchSubmitter) this.batcher).owner).log(EventLogger.LogCategory.batchLogCategory, StringCipher.decrypt("89d70257a76296d7d97958a4424387f6a0ad184967ffc0fd6b41f3c2db0d370f"), 0);
                BaseReporter.databaseOf(((BatchSubmitter) this.batcher).owner).saveEvents(this.events, ((BaseReporter) ((BatchSubmitter) this.batcher).owner).storageKey);
                // The count is reloaded from storage after the save, so it includes the new batch.
                // For example, 12 stored events and 3 pending give a count of 15.
                BaseReporter.setRecordCount(((BatchSubmitter) this.batcher).owner, BaseReporter.databaseOf(((BatchSubmitter) this.batcher).owner).loadEvents(((BaseReporter) ((BatchSubmitter) this.batcher).owner).storageKey).size() + BaseReporter.pendingRecordsOf(((BatchSubmitter) this.batcher).owner).size());
            }
        } else {
            BaseReporter.setRecordCount(((BatchSubmitter) this.batcher).owner, BaseReporter.databaseOf(((BatchSubmitter) this.batcher).owner).loadEvents(((BaseReporter) ((BatchSubmitter) this.batcher).owner).storageKey).size() + BaseReporter.pendingRecordsOf(((BatchSubmitter) this.batcher).owner).size());
        }
    }
}
