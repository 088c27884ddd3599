package app.core.handler.timer;

/**
 * Stand-in for the game engine's timer: calls its callback each time the given seconds have
 * passed (at most once per update), once or (autoReset) again and again.
 */
public class TimerHandler {

    public final float seconds;
    public final boolean autoReset;
    public final TimerCallback callback;
    private float elapsed;
    private boolean done;

    public TimerHandler(float seconds, boolean autoReset, TimerCallback callback) {
        this.seconds = seconds;
        this.autoReset = autoReset;
        this.callback = callback;
    }

    /** Advances the timer, firing at most once; false once a one-shot timer has fired. */
    public boolean update(float passed) {
        elapsed += passed;
        if (!done && elapsed >= seconds) {
            elapsed -= seconds;
            done = !autoReset;
            callback.onTimePassed(this);
        }
        return !done;
    }
}
