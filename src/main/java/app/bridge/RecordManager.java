/*
 * Adapts the events engine to app.bridge: records are converted and saved off the calling thread,
 * while batches are sorted and send outcomes dispatched by helper objects built fresh on each
 * call. The remaining methods expose the engine's hooks under bridge names.
 */
package app.bridge;

import app.core.events.NetworkAdapter;
import app.report.BaseReporter;

import core.tracking.data.store.Store;
import core.tracking.model.TrackedRecord;

import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONException;

/**
 * The events engine (app.report.BaseReporter) under the names app.bridge uses: a logged record is
 * enriched and queued by SaveRecordTask, batches are sorted by SequenceComparator, and a send's
 * outcome goes to TaskDispatcher, whose CountUpdateTask stores undelivered records again and
 * recounts. A subclass sets tableName, formatterType and unitType, then calls initialize() once.
 */
public abstract class RecordManager extends BaseReporter implements Store {
    public String tableName;

    @Override
    protected void initialize() {
        // storageKey is set before the base initialization runs, so the base starts with the
        // subclass's table name.
        this.storageKey = this.tableName;
        super.initialize();
    }

    @Override
    public void log(NetworkAdapter event) {
        TrackedRecord record;
        // A null event passes through as a null record; a TrackedRecord is used as is, without
        // copying.
        if (event == null || event instanceof TrackedRecord) {
            record = (TrackedRecord) event;
        } else {
            record = new TrackedRecord(event.getCode(), event.getData());
            // Carries the event's original time over to the new record.
            record.timestamp = event.getTimestamp();
        }
        // Saving is posted to the worker's handler, so log returns before the record is stored.
        this.worker.handler.post(new SaveRecordTask(this, record));
    }

    @Override
    protected Comparator sorter() {
        return new SequenceComparator(this);
    }

    @Override
    protected void afterSend(ArrayList records, boolean sent) {
        // Delivered and failed batches both go through the dispatcher, which learns which case
        // applies from sent.
        new TaskDispatcher(this).postRecords(records, sent);
    }

    /**
     * Caps a text value of the record at 50 characters, as EventTask does for the message.
     */
    public void truncateField(TrackedRecord record, String key) {
        // A missing key is left alone; an 80-character value keeps its first 50, and shorter
        // values are rewritten unchanged.
        if (record.data.has(key)) {
            try {
                String value = record.data.getString(key);
                record.put(key, value.substring(0, Math.min(value.length(), 50)));
            } catch (JSONException e) {
                // On a read or write failure the record keeps its old value.
                e.printStackTrace();
            }
        }
    }

    // ---- the reporter hooks under app.bridge's names ----

    public int positionOf(TrackedRecord record) {
        // Each hook from here down delegates unchanged to the base reporter method it wraps.
        return this.getSessionDepth(record);
    }

    public boolean isBase(TrackedRecord record) {
        return this.isDeferred(record);
    }

    public void storeBase(TrackedRecord record) {
        this.captureMessage(record);
    }

    public String baseIdFor(int id) {
        return this.getMessageFor(id);
    }

    public boolean needsBaseId(TrackedRecord record) {
        return this.isRetryable(record);
    }

    public boolean shouldDispatch(TrackedRecord record) {
        return this.isTrackedCode(record);
    }
}
