/*
 * Deferred step that, when run, casts its wrapped runner to AuctionTask and calls reload on that
 * task's auction as an AuctionManager.
 */
package ad.mediation;

import app.mediation.sdk.AuctionRunner;

public class AuctionReloadTask
        implements Runnable {
    public AuctionRunner auctionRef;
    public final AuctionRunner task;

    public AuctionReloadTask(AuctionRunner task) {
        this.task = task;
    }

    @Override
    public void run() {
        ((AuctionManager) ((AuctionTask) this.task).auction).reload();
    }
}
