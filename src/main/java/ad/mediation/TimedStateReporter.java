/*
 * Adds a timed wait to a base adapter. The state, the wait message, the start time and the timer
 * change together under lock, which WaitTimeoutTask also holds while it checks and changes the
 * state. Subclasses decide how the task's events are sent.
 */
package ad.mediation;

import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.logging.Logger;
import ad.mediation.model.AdFlags;
import app.files.text.util.Strings;
import sdk.ads.core.StateListener;

import java.util.Timer;

/**
 * A progressive rewarded unit's wait (MediationUnit): startWait marks it STARTED and arms
 * WaitTimeoutTask; whoever ends the wait first sets FINISHED, and the task reports a timeout
 * only while the unit still waits (STARTED, or PENDING once its auction answered).
 */
public abstract class TimedStateReporter extends BaseAdAdapter implements sdk.ads.core.StateReporter {
    public enum State {
        IDLE, STARTED, PENDING, FINISHED
    }

    public final Object lock = new Object();
    public State state = State.IDLE;
    public String message = "";
    public StateListener listener;
    long startTime;
    Timer timer;

    public TimedStateReporter(AdFlags config, NetworkAdapter network) {
        super(config, network);
    }

    public void setState(State state) {
        synchronized (lock) {
            this.state = state;
        }
    }

    /**
     * Each call replaces the timer, so a restarted wait cancels the old timeout and starts timing
     * again from now. Each new Timer runs its task on its own thread.
     */
    public void startWait(long timeoutMs, String message) {
        synchronized (lock) {
            if (timer != null) {
                timer.cancel();
            }
            state = State.STARTED;
            this.message = message;
            startTime = Strings.now();
            timer = new Timer();
            // The task fires timeoutMs after this call unless a later startWait cancels this timer
            // first.
            timer.schedule(new WaitTimeoutTask(this), timeoutMs);
        }
    }

    public void logState(String message) {
        Logger.getInstance().log(LogCategory.INTERNAL, getAdUnitId() + " " + state + ": " + message, 1);
    }

    public long elapsedTime() {
        return Strings.now() - startTime;
    }

    public abstract void sendEvent(int code, Object[][] params, boolean demandOnly);
}
