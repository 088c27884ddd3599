/*
 * Runs on the Timer's thread and calls the scheduler's callback directly; RewardedAdController's
 * onTimerFired then only posts its reload to the main thread.
 */
package ad.mediation;

import java.util.TimerTask;

/**
 * Scheduled by scheduleRetry after retryDelay. It only forwards to the scheduler's callback.
 */
public class SchedulerRetryTask extends TimerTask {
    public final ad.mediation.TimerScheduler scheduler;

    public SchedulerRetryTask(ad.mediation.TimerScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.callback.onTimerFired();
    }
}
