/*
 * Runs one event through its owner's pipeline. It stamps a context id, adds a version and a new
 * code when asked, cuts one field to 50 characters, fills in common data the event lacks, and logs
 * the event. If the event is a record, it is queued on the owner's pending list. It then decides
 * whether the event is tracked, raises the owner's dispatch-requested flag, and, when storage
 * exists, dispatches at once or schedules a dispatch. All shared state lives in the owner and is
 * reached through BaseReporter's static accessors.
 */
package app.report;

import android.text.TextUtils;

import com.mirivik.jswew.StringCipher;

import app.core.engine.logging.EventLogger;
import app.core.engine.tracking.EventTracker;
import app.core.engine.utils.VersionHelper;
import app.core.events.NetworkAdapter;

import java.util.Map;

import org.json.JSONObject;

class EventTask implements Runnable {
    final EventTracker owner;
    final NetworkAdapter event;
    EventTracker ownerCopyA;
    NetworkAdapter eventCopyA, eventCopyB;


    EventTask(EventTracker owner, NetworkAdapter event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        if ((8 + 9) % 9 > 0) {
        }

        // The marker joins the timestamp to the data text in the log line. replace then swaps it
        // for another string, and that also changes any copy of the marker inside the data.
        String marker = StringCipher.decrypt("a7ae1f1c9d03ae76cad9c530b56230bf");
        // Nothing happens for a null event or when the owner is disabled.
        if (this.event != null && BaseReporter.isEnabled(this.owner)) {
            this.event.putData(StringCipher.decrypt("ebdb1f37a55388e6eba3aa90418d2714"), BaseReporter.contextIdOf(this.owner));
            // The version is read even when needsVersion is false, because shouldAssignId also
            // takes it.
            String version = VersionHelper.getVersion(BaseReporter.contextOf(this.owner));
            if (BaseReporter.needsVersion(this.owner, this.event)) {
                this.event.putData(StringCipher.decrypt("a1d2de344ed7dd722ab7dad2842b030a"), version);
            }

            // The code is replaced before logging and before the record and tracking checks, so
            // all of those see the new code.
            if (BaseReporter.shouldAssignId(this.owner, version, this.event)) {
                this.event.setCode(BaseReporter.nextId(this.owner, this.event));
            }

            JSONObject data = this.event.getData();
            if (data != null) {
                String dataKey = StringCipher.decrypt("65f2ba0934e8d44ee7b57f4308819bb7");
                if (data.has(dataKey)) {
                    try {
                        String value = data.getString(dataKey);
                        // Math.min keeps short values whole: a 120-character value becomes its
                        // first 50 characters, and a 20-character value stays as it is. If any
                        // step throws, the event keeps its original value.
                        value = value.substring(0, Math.min(value.length(), 50));
                        this.event.putData(dataKey, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Common data never overwrites a key the event already has. Two keys are always
            // skipped; they are the same keys toJsonEvent fills from the event's code and
            // timestamp.
            if (!((BaseReporter) this.owner).getCommonData().isEmpty()) {
                for (Map.Entry<String, Object> entry : ((BaseReporter) this.owner).getCommonData().entrySet()) {
                    if (this.event.getData().has(entry.getKey())
                            || StringCipher.decrypt("705446507a929b9a7fdb5a1e37556073").equals(entry.getKey())
                            || StringCipher.decrypt("2d0dbb1782402a2adef4b7cdfc05dbb9").equals(entry.getKey())) {
                        continue;
                    }

                    this.event.putData(entry.getKey(), entry.getValue());
                }
            }

            try {
                // substring(1) drops the first character of the data text. If that text is empty
                // the call throws, only the log line is lost, and processing goes on after the
                // catch.
                String logLine = StringCipher.decrypt("5ac8a60aad98eef9ca95eb72ab9aadde") + this.event.getCode() + StringCipher.decrypt("735d570843f5d7b255c3a70e21661b40") + this.event.getTimestamp() + marker + this.event.getDataString().substring(1);
                BaseReporter.loggerOf(this.owner).log(EventLogger.LogCategory.logCategory, logLine.replace(marker, StringCipher.decrypt("fb9234200e249f72455454a3896a41f3")), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(BaseReporter.isEventRecord(this.owner, this.event)) {
                if (BaseReporter.needsPosition(this.owner, this.event) && !BaseReporter.hasPosition(this.owner, this.event)) {
                    // The session depth is added only when needsPosition holds and hasPosition does
                    // not.
                    this.event.putData(StringCipher.decrypt("deb2252dc4c540a588693ca936fc8093"), ((BaseReporter) this.owner).getSessionDepth(this.event));
                }

                // When the event is not deferred, the owner's message is attached only if it is
                // non-empty and isRetryable holds. When it is deferred, the event instead hands
                // its message to the owner through captureMessage.
                if (!((BaseReporter) this.owner).isDeferred(this.event)) {
                    if (!TextUtils.isEmpty(((BaseReporter) this.owner).getMessageFor(this.event.getCode())) && ((BaseReporter) this.owner).isRetryable(this.event)) {
                        this.event.putData(StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"), ((BaseReporter) this.owner).getMessageFor(this.event.getCode()));
                    }
                } else {
                    ((BaseReporter) this.owner).captureMessage(this.event);
                }

                // Only records are queued and counted. Other events still go through the tracking
                // and dispatch steps below.
                BaseReporter.pendingRecordsOf(this.owner).add(this.event);
                BaseReporter.countRecord(this.owner);
            }

            boolean tracked;
            // tracked later decides whether a dispatch is requested and whether scheduleDispatch
            // may run.
            if (!BaseReporter.hasDispatchRule(this.owner, BaseReporter.dispatchRuleOf(this.owner))) {
                tracked = ((BaseReporter) this.owner).isTrackedCode(this.event);
            } else {
                tracked = BaseReporter.matchesDispatchRule(this.owner, this.event.getCode(), BaseReporter.dispatchRuleOf(this.owner));
            }

            // The flag is only ever set here, never cleared, so an untracked event leaves an
            // earlier request in place.
            if (!BaseReporter.isDispatchRequested(this.owner) && tracked) {
                BaseReporter.setDispatchRequested(this.owner, true);
            }

            // Upload steps run only with storage. isDispatchDue chooses between dispatch and a
            // conditional scheduleDispatch.
            if (BaseReporter.databaseOf(this.owner) != null) {
                if (!BaseReporter.isDispatchDue(this.owner)) {
                    // With storage present and no dispatch due, either a full batch or a tracked
                    // event schedules a dispatch. An untracked event with room left in the batch
                    // triggers nothing.
                    if (BaseReporter.isBatchFull(this.owner, BaseReporter.pendingRecordsOf(this.owner)) || tracked) {
                        BaseReporter.scheduleDispatch(this.owner);
                    }
                } else {
                    BaseReporter.dispatch(this.owner);
                }
            }
        }
    }
}
