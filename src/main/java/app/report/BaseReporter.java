/*
 * Runs every event through a single handler thread, keeps events both in memory and in an
 * EventDatabase table, and posts them as one JSON body over HTTP. Subclasses supply the codes, the
 * table name, the formatter tag and the unit value. initialize() must run before log(), because
 * log() casts and uses the worker that initialize() creates. The counters, the queue and the flags
 * are plain unsynchronized fields. The setters write them from the caller's thread, while the task
 * classes reach them through the static accessors. dispatch() empties both the table and the queue
 * before it posts.
 */
package app.report;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.mirivik.jswew.StringCipher;

import app.core.engine.logging.EventLogger;
import app.core.engine.tracking.AlertTracker;
import app.core.engine.tracking.EventTracker;
import app.core.engine.tracking.NotificationTracker;
import app.core.events.EventDatabase;
import app.core.events.NetworkAdapter;
import app.task.model.service.EventReporter;
import volume.sdk.core.util.Tracker;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

/**
 * Base of the analytics events engine (AlertReporter, NotificationReporter). log() hands an event
 * to the engine's own thread, where EventTask enriches it and queues it; the queue is backed up to
 * storage, and everything stored and queued is sent in one batch once the count reaches batchSize
 * or a trigger code arrives. Events a send does not deliver go back to storage.
 * State and rules carry the names app.bridge uses for the same engine (app.bridge.RecordManager
 * extends this class); the static accessors at the end are what EventTask, FlushTask and
 * BatchSubmitter call.
 */
public abstract class BaseReporter implements AlertTracker, NotificationTracker, Tracker, EventReporter {
    // Set by the subclasses' constructors: the tag of the builder that formats this reporter's
    // batches, the ad-unit value the batches carry, and the storage table.
    protected String formatterType;
    /**
     * Read once in initialize(), where it goes to both builders, so a later change doesn't reach
     * them.
     */
    protected int unitType;
    /**
     * The one table name used by saveEvents, loadEvents and clear, so subclasses with different
     * keys keep separate backlogs.
     */
    protected String storageKey;
    // Codes whose events carry the session depth (getSessionDepth).
    protected final Collection<Integer> registeredCodes = new HashSet<Integer>();

    /**
     * Null until initialize(). log() casts it to TaskRunner, which is the only kind initialize()
     * creates.
     */
    public Worker worker;
    public final EventLogger logger = new EventLogger();
    // Null until setContext: without storage nothing is stored or sent.
    public EventDatabase database;
    // Stored plus queued events.
    public int recordCount;
    /**
     * The in-memory queue. scheduleDispatch empties it after saving a copy, and dispatch() empties
     * it after merging it into the list being sent.
     */
    public final ArrayList<NetworkAdapter> pendingRecords = new ArrayList<NetworkAdapter>();
    public boolean enabled = true;
    // This engine's session id, added to every event.
    public String contextId;
    public Context appContext;
    // Data added to every event that lacks the key (raw: app.bridge casts its entry set).
    public Map globalFields = new HashMap();
    // Trigger codes: when set, they replace isTrackedCode in deciding which codes start a send.
    public int[] dispatchRule;
    /**
     * Makes isDispatchDue true whatever the count; dispatch() clears it.
     */
    public boolean dispatchRequested;
    /**
     * Example: with 10 and dispatchEnabled set, isDispatchDue turns true once recordCount reaches
     * 10.
     */
    public int batchSize = 10;
    /**
     * When false, isDispatchDue is always false, while events still queue and are stored.
     */
    public boolean dispatchEnabled = true;
    /**
     * Threshold for isBatchFull. With the default 5, a queue of five or more is full, and 0 makes
     * even an empty queue full.
     */
    int queueLimit = 5;
    /**
     * initialize() fills it with the plain builder first and the wrapped one second; it stays
     * empty before that.
     */
    final ArrayList<ReportBuilder> builders = new ArrayList<ReportBuilder>();

    /**
     * The engine's thread and the handler that runs its tasks in order.
     */
    public static class Worker extends HandlerThread {
        public final Handler handler;

        /**
         * start() must come before getLooper(), because a HandlerThread returns no looper until
         * its thread is running.
         */
        Worker(String name) {
            super(name);
            this.start();
            this.handler = new Handler(this.getLooper());
        }
    }

    static class TaskRunner extends Worker {
        TaskRunner(String name) {
            super(name);
        }

        /**
         * Posted tasks run one at a time on the worker thread, in the order they were posted.
         */
        void runTask(Runnable task) {
            this.handler.post(task);
        }
    }

    /**
     * Run once by getInstance(): the codes, the session id, the two report formats and the thread.
     */
    protected void initialize() {
        // Runs first, so registeredCodes is filled before needsPosition can be asked about any
        // event.
        this.registerCodes();
        // A fresh random id for each instance; setTrackingId can replace it later.
        this.contextId = UUID.randomUUID().toString();
        this.builders.add(new PlainReportBuilder(this.unitType));
        this.builders.add(new WrappedReportBuilder(this.unitType));
        // Created last and named after the concrete subclass.
        this.worker = new TaskRunner(this.getClass().getSimpleName());
    }

    protected abstract int getSessionDepth(NetworkAdapter event);

    protected abstract String getMessageFor(int code);

    protected abstract boolean isTrackedCode(NetworkAdapter event);

    protected abstract void registerCodes();

    protected abstract void captureMessage(NetworkAdapter event);

    protected abstract boolean isDeferred(NetworkAdapter event);

    protected abstract boolean isRetryable(NetworkAdapter event);

    /**
     * Returns the map itself, not a copy, so a caller's changes reach every later event.
     */
    Map<String, Object> getCommonData() {
        return this.globalFields;
    }

    /**
     * Logs one event: enriched, queued, stored and maybe sent on the engine's thread.
     */
    public void log(NetworkAdapter event) {
        ((TaskRunner) this.worker).runTask(new EventTask(this, event));
    }

    /** app.cache's names (EventReporter, Tracker): log an event; the config's tracking id and params. */
    public void report(NetworkAdapter event, String reportName) {
        this.log(event);
    }

    public void setTrackingId(String id) {
        // Replaces the random id from initialize(); events enriched after this carry the new one.
        this.contextId = id;
    }

    public void setBaseParams(Map<String, String> params) {
        // Same map as setCommonParams; keys already present are overwritten by the new values.
        this.globalFields.putAll(params);
    }

    public void setCommonParams(Map<String, String> params) {
        this.globalFields.putAll(params);
    }

    /**
     * Opens the storage and counts the events stored by an earlier run.
     */
    public void setContext(Context context) {
        // Keeps the application context, so an activity passed in is not retained by this
        // long-lived object.
        this.appContext = context.getApplicationContext();
        this.database = new EventDatabase(this.appContext);
        this.afterSend(null, true);
    }

    /**
     * The events server's address, used by both report formats.
     */
    public void setReportUrl(String url) {
        // Goes through the builders list, so a call made before initialize() has no builders to
        // reach.
        for (ReportBuilder builder : this.builders) {
            builder.setNameOverride(url);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDispatchEnabled(boolean dispatchEnabled) {
        this.dispatchEnabled = dispatchEnabled;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public void setQueueLimit(int queueLimit) {
        this.queueLimit = queueLimit;
    }

    public void setTriggerCodes(int[] codes) {
        this.dispatchRule = codes;
    }

    // ---- rules (app.bridge's names) ----

    public boolean needsVersion(NetworkAdapter event) {
        // True once setContext has run, whatever the event.
        return this.appContext != null;
    }

    // Nothing in the tree asks for an event's code to be replaced, or for an event to be left
    // out of the queue.
    public boolean shouldAssignId(String version, NetworkAdapter event) {
        return false;
    }

    public int nextId(NetworkAdapter event) {
        // Keeps the event's own code.
        return event.getCode();
    }

    public boolean isEventRecord(NetworkAdapter event) {
        return true;
    }

    public boolean needsPosition(NetworkAdapter event) {
        // True only for codes that registerCodes put into registeredCodes.
        return this.registeredCodes.contains(event.getCode());
    }

    public boolean hasPosition(NetworkAdapter event) {
        // Checks whether the event's data already has the key produced by decrypting that
        // constant.
        return event.getData().has(StringCipher.decrypt("deb2252dc4c540a588693ca936fc8093"));
    }

    public boolean hasDispatchRule(int[] codes) {
        // A null or empty array both count as no rule.
        return codes != null && codes.length > 0;
    }

    public boolean matchesDispatchRule(int code, int[] codes) {
        // Linear scan, and a null array matches nothing. Example: code 7 with {3, 7} returns true,
        // and code 4 returns false.
        if (codes != null) {
            for (int each : codes) {
                if (each == code) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isBatchFull(ArrayList<? extends NetworkAdapter> queue) {
        return queue.size() >= this.queueLimit;
    }

    /**
     * Backs the queue up to storage, where the next send picks it up.
     */
    public void scheduleDispatch() {
        // Does nothing without storage or with an empty queue. The copy is what gets saved, so
        // clearing the queue afterwards cannot touch it.
        if (this.database != null && !this.pendingRecords.isEmpty()) {
            this.database.saveEvents(new ArrayList<NetworkAdapter>(this.pendingRecords), this.storageKey);
            this.pendingRecords.clear();
        }
    }

    /**
     * Sends the stored and queued events, oldest first, in the format whose tag is formatterType,
     * then hands them with the outcome to afterSend (which stores them again if not sent).
     */
    public void dispatch() {
        // Needs setContext to have run, because database is used here without a null check.
        ArrayList<NetworkAdapter> events = this.database.loadEvents(this.storageKey);
        // Clears the table right after loading, so a later dispatch cannot load the same events
        // twice.
        this.database.clear(this.storageKey);
        events.addAll(this.pendingRecords);
        this.pendingRecords.clear();
        // The count and the request flag reset before the empty check, so even a dispatch with
        // nothing to send clears them.
        this.recordCount = 0;
        this.dispatchRequested = false;
        // With nothing loaded or queued, nothing is posted and afterSend is not called.
        if (events.isEmpty()) {
            return;
        }
        Collections.sort(events, this.sorter());
        boolean sent = false;
        for (ReportBuilder builder : this.builders) {
            // If no builder's tag matches, sent stays false. If several matched, only the last
            // post's result would count.
            if (builder.getTag() != null && builder.getTag().equals(this.formatterType)) {
                sent = post(builder.getName(), builder.buildPayload(events, null));
            }
        }
        this.afterSend(events, sent);
    }

    protected Comparator sorter() {
        return new TimeComparator(this);
    }

    protected void afterSend(ArrayList events, boolean sent) {
        new BatchSubmitter(this).submitBatch(events, sent);
    }

    static boolean post(String url, String body) {
        // An empty url or body returns false without opening a connection.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(body)) {
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connecting and reading each give up after 15 seconds, and the timeout surfaces as an
            // IOException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            connection.disconnect();
            // Any 2xx counts as delivered. For example, 200 or 204 return true, while 400 or 500
            // return false.
            return status >= 200 && status < 300;
        } catch (IOException e) {
            return false;
        }
    }

    // ---- the names EventTask, FlushTask and BatchSubmitter call ----

    private static BaseReporter of(EventTracker tracker) {
        // Throws ClassCastException for any tracker that is not a BaseReporter.
        return (BaseReporter) tracker;
    }

    static Worker workerOf(EventTracker tracker) {
        return of(tracker).worker;
    }

    static EventLogger loggerOf(EventTracker tracker) {
        return of(tracker).logger;
    }

    static EventDatabase databaseOf(EventTracker tracker) {
        return of(tracker).database;
    }

    static void setRecordCount(EventTracker tracker, int count) {
        of(tracker).recordCount = count;
    }

    static ArrayList<NetworkAdapter> pendingRecordsOf(EventTracker tracker) {
        return of(tracker).pendingRecords;
    }

    static int countRecord(EventTracker tracker) {
        // Post-increment: right after a reset it returns 0 and leaves the count at 1.
        return of(tracker).recordCount++;
    }

    static boolean isEnabled(EventTracker tracker) {
        return of(tracker).enabled;
    }

    static String contextIdOf(EventTracker tracker) {
        return of(tracker).contextId;
    }

    static Context contextOf(EventTracker tracker) {
        return of(tracker).appContext;
    }

    static boolean needsVersion(EventTracker tracker, NetworkAdapter event) {
        return of(tracker).needsVersion(event);
    }

    static boolean shouldAssignId(EventTracker tracker, String version, NetworkAdapter event) {
        return of(tracker).shouldAssignId(version, event);
    }

    static int nextId(EventTracker tracker, NetworkAdapter event) {
        return of(tracker).nextId(event);
    }

    static boolean isEventRecord(EventTracker tracker, NetworkAdapter event) {
        return of(tracker).isEventRecord(event);
    }

    static boolean needsPosition(EventTracker tracker, NetworkAdapter event) {
        return of(tracker).needsPosition(event);
    }

    static boolean hasPosition(EventTracker tracker, NetworkAdapter event) {
        return of(tracker).hasPosition(event);
    }

    static int[] dispatchRuleOf(EventTracker tracker) {
        return of(tracker).dispatchRule;
    }

    static boolean hasDispatchRule(EventTracker tracker, int[] codes) {
        return of(tracker).hasDispatchRule(codes);
    }

    static boolean matchesDispatchRule(EventTracker tracker, int code, int[] codes) {
        return of(tracker).matchesDispatchRule(code, codes);
    }

    static boolean isDispatchRequested(EventTracker tracker) {
        return of(tracker).dispatchRequested;
    }

    static void setDispatchRequested(EventTracker tracker, boolean requested) {
        of(tracker).dispatchRequested = requested;
    }

    static boolean isDispatchDue(EventTracker tracker) {
        BaseReporter reporter = of(tracker);
        // Example: with batchSize 10, a recordCount of 9 and no request, this is false. At 10, or
        // with a request, it is true, but only while dispatchEnabled holds.
        return (reporter.recordCount >= reporter.batchSize || reporter.dispatchRequested) && reporter.dispatchEnabled;
    }

    static void dispatch(EventTracker tracker) {
        of(tracker).dispatch();
    }

    static boolean isBatchFull(EventTracker tracker, ArrayList<NetworkAdapter> queue) {
        return of(tracker).isBatchFull(queue);
    }

    static void scheduleDispatch(EventTracker tracker) {
        of(tracker).scheduleDispatch();
    }
}
