/*
 * Timer task armed by scheduleResume while requests are paused; when it fires, it only invokes its
 * scheduler's callback.
 */
package ad.mediation;

import java.util.TimerTask;

public class ResumeTask extends TimerTask {
    public final ad.mediation.TimerScheduler scheduler;

    public ResumeTask(ad.mediation.TimerScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.callback.onTimerFired();
    }
}
