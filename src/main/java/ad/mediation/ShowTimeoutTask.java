/*
 * Runs once on a Timer thread and reports the instance's init or load as ended with no available
 * ad, through finishShow(false).
 */
package ad.mediation;

import java.util.TimerTask;

/** The init/load timeout of a rewarded instance: it ends the load as unavailable. */
public class ShowTimeoutTask extends TimerTask {
    public final RewardedVideoAdapter adapter;

    public ShowTimeoutTask(RewardedVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.finishShow(false);
    }
}
