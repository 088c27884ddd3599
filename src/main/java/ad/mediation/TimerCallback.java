/*
 * Notified when a StartTask or ResumeTask fires, or when cancelAndNotify runs.
 */
package ad.mediation;

public interface TimerCallback {
    void onTimerFired();
}
