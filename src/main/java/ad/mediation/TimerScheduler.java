/*
 * Keeps at most one pending timer per instance and arms it for start, retry or resume, using the
 * delays and paused flag from the request settings. Each schedule method cancels the previous
 * timer under the instance lock before creating a new one, so a replaced timer's task is
 * discarded.
 */
package ad.mediation;

import java.util.Timer;

import ad.mediation.util.RequestSettings;

public class TimerScheduler {
    public app.ads.mediation.util.RequestConfig config;
    public ad.mediation.TimerCallback callback;
    public Timer timer;

    public TimerScheduler(app.ads.mediation.util.RequestConfig config, ad.mediation.TimerCallback callback) {
        this.config = config;
        this.callback = callback;
        this.timer = null;
    }

    public void scheduleStart() {
        synchronized (this) {
            cancelTimer();

            timer = new Timer();
            timer.schedule(new StartTask(this),
                    ((RequestSettings) this.config).startDelay);
        }
    }

    public void scheduleRetry() {
        synchronized (this) {
            // A retry is skipped while paused, and a resume only while paused, so at most one of
            // the two applies at a time.
            if (!((RequestSettings) this.config).paused) {
                cancelTimer();

                timer = new Timer();
                timer.schedule(new SchedulerRetryTask(this),
                        ((RequestSettings) this.config).retryDelay);
            }
        }
    }

    public void scheduleResume() {
        synchronized (this) {
            if (((RequestSettings) this.config).paused) {
                cancelTimer();

                timer = new Timer();
                timer.schedule(new ResumeTask(this),
                        ((RequestSettings) this.config).retryDelay);
            }
        }
    }

    public void cancelAndNotify() {
        synchronized (this) {
            cancelTimer();
        }
        // The callback runs after the lock is released, so other threads scheduling on this
        // instance are not blocked while it runs.
        callback.onTimerFired();
    }

    /**
     * Called only under the instance lock here; a cancelled Timer cannot be reused, which is why
     * each schedule method creates a new one.
     */
    public final void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }
}
