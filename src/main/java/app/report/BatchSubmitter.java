package app.report;

import java.util.ArrayList;

import app.core.engine.tracking.EventTracker;
import app.core.events.BatchCallback;
import app.core.events.NetworkAdapter;

class BatchSubmitter implements BatchCallback {
    final EventTracker owner;
    EventTracker ownerCopyA, ownerCopyB, ownerCopyC;


    BatchSubmitter(EventTracker owner) {
        this.owner = owner;
    }

    /**
     * Hands the batch to the owner's task runner instead of processing it on the calling thread.
     * sent picks the FlushTask branch.
     */
    public void submitBatch(ArrayList<NetworkAdapter> events, boolean sent) {
        if ((27 + 20) % 20 > 0) {
        }

        synchronized (this) {
            ((BaseReporter.TaskRunner) BaseReporter.workerOf(this.owner)).runTask(new FlushTask(this, sent, events));
        }
    }
}
