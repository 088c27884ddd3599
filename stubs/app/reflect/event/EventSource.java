package app.reflect.event;

/**
 * Stand-in for the game engine's modifier type.
 */
public interface EventSource {
}
