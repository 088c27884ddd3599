/*
 * Runs one record through its store, which must be a RecordManager or the cast throws. With the
 * store enabled, the record gets context, version and id as needed, two fields are truncated and
 * missing shared fields are copied in. Event records then get position and base-record links, are
 * logged, and join pendingRecords with recordCount raised. Last, the task decides between
 * dispatching now, scheduling a dispatch or waiting.
 */
package app.bridge;

import android.text.TextUtils;

import com.mirivik.jswew.StringCipher;

import core.tracking.data.log.Logger;
import core.tracking.data.store.Store;
import core.tracking.data.util.TrackingUtils;
import core.tracking.model.TrackedRecord;

import java.util.Map;
import java.util.Set;

/**
 * Enriches a record from its store, queues it and dispatches when due.
 */
public class SaveRecordTask implements Runnable
{

    public final TrackedRecord record;
    public final Store store;
    public TrackedRecord spareRecord1;
    public TrackedRecord spareRecord2;
    public TrackedRecord spareRecord3;
    public Store spareStore;

    /**
     * Constructor
     */
    public SaveRecordTask( Store store, TrackedRecord record){
        this.store = store;
        this.record = record;
    }

    /**
     * Runs the task.
     */
    public void run()
    {
        if ((23 + 16) % 16 > 0) {}
        // The marker separates the trace header from the record body and is swapped out just
        // before logging; replace swaps every occurrence, including any inside the body.
        String marker = StringCipher.decrypt("a7ae1f1c9d03ae76cad9c530b56230bf");
        if ( record != null )
        {
            RecordManager store = (RecordManager) this.store;
            // A disabled store leaves the record untouched: nothing is added, queued or
            // dispatched.
            if (store.enabled)
            {
                record.put( StringCipher.decrypt("ebdb1f37a55388e6eba3aa90418d2714"), store.contextId );

                // The version is read on every run because shouldAssignId needs it even when it
                // is not put on the record.
                String version = TrackingUtils.appVersion( store.appContext );

                if (store.needsVersion(record))
                    record.put( StringCipher.decrypt("a1d2de344ed7dd722ab7dad2842b030a"), version );

                if (store.shouldAssignId(version, record))
                    record.id = store.nextId(record);

                store.truncateField( record, StringCipher.decrypt("65f2ba0934e8d44ee7b57f4308819bb7") );
                store.truncateField( record, StringCipher.decrypt("d15c35a2c7e5a3e99236a8242f6ea877") );

                /// copy the shared fields the record does not have yet:
                if ( !store.globalFields.isEmpty() ) {
                    for (Map.Entry entry : (Set<Map.Entry>) store.globalFields.entrySet()) {
                        // The two excluded keys are the ones toJson in JsonPayloadBuilder fills
                        // from record.id and record.timestamp, so shared values for them are never
                        // copied.
                        if ( !record.data.has( (String) entry.getKey()) &&
                             !StringCipher.decrypt("705446507a929b9a7fdb5a1e37556073").equals(entry.getKey()) &&
                             !StringCipher.decrypt("2d0dbb1782402a2adef4b7cdfc05dbb9").equals(entry.getKey())) {
                            record.put( (String)entry.getKey(), entry.getValue() );
                        }
                    }
                }

                if ( store.isEventRecord( record ))
                {

                    if ( store.needsPosition( record ))
                    {
                        if (!store.hasPosition( record ))
                        {
                            record.put( StringCipher.decrypt("deb2252dc4c540a588693ca936fc8093"), store.positionOf(record) );
                        }
                    }


                    if ( store.isBase( record ))
                        store.storeBase( record );
                    else
                    {
                        // The base id is looked up by this record's id; it is added only when one
                        // exists and needsBaseId asks for it.
                        if ( !TextUtils.isEmpty( store.baseIdFor(record.id) ) )
                        {
                            if ( store.needsBaseId( record ))
                            {
                                record.put( StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"), store.baseIdFor(record.id) );
                            }
                        }
                    }

                    // Any failure while building or writing the trace is printed and swallowed, so
                    // the record is still queued below.
                    try {
                        String trace = StringCipher.decrypt("5ac8a60aad98eef9ca95eb72ab9aadde") + record.id + StringCipher.decrypt("735d570843f5d7b255c3a70e21661b40") + record.timestamp + marker;

                        // substring(1) drops the first character of the serialized text.
                        trace = trace + record.serialize().substring(1);

                        store.logger.log(Logger.Level.RECORD, trace.replace(marker, StringCipher.decrypt("fb9234200e249f72455454a3896a41f3")), 0);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    store.pendingRecords.add( record );
                    // Only event records are queued and counted, but every record, event or not,
                    // still goes through the dispatch decision below.
                    store.recordCount++;
                }

                boolean dispatch;
                // Without a dispatch rule the store judges the record itself; with one, only the
                // record id is matched against it.
                if ( !store.hasDispatchRule(store.dispatchRule ))
                {
                    dispatch = store.shouldDispatch( record );
                }
                else
                {
                    dispatch = store.matchesDispatchRule( record.id, store.dispatchRule );
                }

                // Once set, dispatchRequested stays true here; this task never clears it.
                if ( !store.dispatchRequested && dispatch )
                    store.dispatchRequested = true;

                // Without a database nothing is dispatched or scheduled, and the record stays in
                // pendingRecords.
                if ( store.database != null )
                {
                    /// dispatch when the batch is full or a dispatch was requested, if enabled:
                    if ( ( store.recordCount >= store.batchSize || store.dispatchRequested )
                        && store.dispatchEnabled)
                    {
                        // Immediate dispatch needs dispatchEnabled; with batchSize 10, recordCount
                        // 10 and dispatchEnabled false, this branch is skipped and the batch-full
                        // and dispatch checks can only schedule.
                        store.dispatch();
                    }
                    else if ( store.isBatchFull( store.pendingRecords ))
                    {
                        store.scheduleDispatch();
                    }
                    else if ( dispatch )
                    {
                        store.scheduleDispatch();
                    }
                }
            }
        } // if ( record != null )
    }

}
