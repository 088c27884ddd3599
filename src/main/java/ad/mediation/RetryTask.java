/*
 * Runs on the Timer's own thread and only calls restartPending, so any work that needs another
 * thread is the manager's to hand off.
 */
package ad.mediation;

import java.util.TimerTask;

/** The rewarded manager's retry timer: reloads the instances left without an ad. */
public class RetryTask extends TimerTask {
    public final QueueManager manager;

    public RetryTask(QueueManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.restartPending();
    }
}
