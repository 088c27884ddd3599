/*
 * Timer task armed by scheduleStart after the start delay; when it fires, it only invokes its
 * scheduler's callback.
 */
package ad.mediation;

import java.util.TimerTask;

public class StartTask extends TimerTask {
    public final ad.mediation.TimerScheduler scheduler;

    public StartTask(ad.mediation.TimerScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.callback.onTimerFired();
    }
}
