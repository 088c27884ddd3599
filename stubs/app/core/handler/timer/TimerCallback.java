package app.core.handler.timer;

/**
 * Stand-in for the game engine's timer callback.
 */
public interface TimerCallback {
    void onTimePassed(TimerHandler timer);
}
