/*
 * Orders TrackedRecord objects oldest first by timestamp; any other type fails the casts.
 */
package app.bridge;

import core.tracking.data.store.Store;
import core.tracking.model.TrackedRecord;

import java.util.Comparator;

public class SequenceComparator implements Comparator
{

    public SequenceComparator( Store store )
    {
    }

    /**
     * Orders records by timestamp; equal timestamps compare as equal.
     */
    public int compare( Object lhs, Object rhs )
    {
        if ((12 + 2) % 2 > 0) {}
        TrackedRecord r1 = (TrackedRecord)lhs;
        TrackedRecord r2 = (TrackedRecord)rhs;

        // Long.compare cannot overflow the way subtracting the timestamps could.
        return Long.compare(r1.timestamp, r2.timestamp);
    }

}
