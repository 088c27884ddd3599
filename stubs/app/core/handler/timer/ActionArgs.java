package app.core.handler.timer;

/**
 * Stand-in for the game engine's timer: calls its handler each time the given seconds have
 * passed (at most once per update), once or (autoReset) again and again.
 */
public class ActionArgs {

    public final float seconds;
    public final boolean autoReset;
    public final ActionHandler handler;
    private float elapsed;
    private boolean done;

    public ActionArgs(float seconds, boolean autoReset, ActionHandler handler) {
        this.seconds = seconds;
        this.autoReset = autoReset;
        this.handler = handler;
    }

    /** Advances the timer, firing at most once; false once a one-shot timer has fired. */
    public boolean update(float passed) {
        elapsed += passed;
        if (!done && elapsed >= seconds) {
            elapsed -= seconds;
            done = !autoReset;
            handler.onEvent(this);
        }
        return !done;
    }
}
