package app.core.handler.timer;

/**
 * Stand-in for the game engine's timer callback.
 */
public interface ActionHandler {
    void onEvent(ActionArgs args);
}
