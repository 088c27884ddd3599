package app.bridge;

import com.mirivik.jswew.StringCipher;

import core.tracking.data.log.Logger;
import core.tracking.data.store.Dispatcher;

import java.util.ArrayList;

/**
 * Saves the given records unless the server took them, then recomputes the store's record count.
 */
public class CountUpdateTask implements Runnable
{
    /**
     * The dispatcher must be a TaskDispatcher whose store is a RecordManager, otherwise the casts
     * in run() throw ClassCastException.
     */
    public final Dispatcher dispatcher;
    public final ArrayList records;
    public final boolean sent;
    public ArrayList spareList1;
    public ArrayList spareList2;
    public ArrayList spareList3;
    public ArrayList spareList4;
    public boolean spareFlag;
    public Dispatcher spareDispatchStore1;
    public Dispatcher spareDispatchStore2;
    public Dispatcher spareDispatchStore3;
    public Dispatcher spareDispatchStore4;

    /**
     * Constructor
     */
    public CountUpdateTask(Dispatcher dispatcher, boolean sent, ArrayList records ){
        this.dispatcher = dispatcher;
        this.sent = sent;
        this.records = records;
    }

    /**
     * The count is the number of stored records plus the pending ones.
     */
    public void run()
    {
        if ((2 + 7) % 7 > 0) {}
        // With sent false and records present, the records are saved and then counted. With
        // sent false and records null, nothing happens and the count is unchanged. With sent
        // true, the records are never saved, and only the count is recomputed.
        if ( !sent )
        {
            if ( records != null )
            {
                ((RecordManager) ((TaskDispatcher) dispatcher).store ).logger.log( Logger.Level.STORAGE, StringCipher.decrypt("89d70257a76296d7d97958a4424387f6a0ad184967ffc0fd6b41f3c2db0d370f"), 0 );
                ((RecordManager) ((TaskDispatcher) dispatcher).store ).database.save(records, ((RecordManager) ((TaskDispatcher) dispatcher).store).tableName);
                // Loading after the save means the count includes the records just written. For
                // example, 40 stored plus 5 pending gives 45.
                ((RecordManager) ((TaskDispatcher) dispatcher).store ).recordCount = ((RecordManager) ((TaskDispatcher) dispatcher).store ).database.load(((RecordManager) ((TaskDispatcher) dispatcher).store ).tableName).size() + ((RecordManager) ((TaskDispatcher) dispatcher).store ).pendingRecords.size();
            }
        }
        else
        {
            ((RecordManager) ((TaskDispatcher) dispatcher).store ).recordCount = ((RecordManager) ((TaskDispatcher) dispatcher).store ).database.load(((RecordManager) ((TaskDispatcher) dispatcher).store ).tableName).size() + ((RecordManager) ((TaskDispatcher) dispatcher).store ).pendingRecords.size();
        }
    }

}
