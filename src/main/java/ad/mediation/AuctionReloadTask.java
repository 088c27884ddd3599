package ad.mediation;

import app.mediation.sdk.AuctionRunner;

/**
 * Posted by AuctionTask. On run, it reloads the AuctionManager held by that task.
 */
public class AuctionReloadTask
        implements Runnable {
    public final AuctionRunner auction;

    public AuctionReloadTask(AuctionRunner auction) {
        this.auction = auction;
    }

    @Override
    public void run() {
        ((AuctionManager) ((AuctionTask) this.auction).auction).reload();
    }
}
