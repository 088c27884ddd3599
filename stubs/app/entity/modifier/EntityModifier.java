package app.entity.modifier;

import app.reflect.event.EventSource;

/**
 * Stand-in for the game engine's entity modifier, here only its listener type.
 */
public class EntityModifier {

    public interface EntityModifierListener {
        void onEnter(EventSource modifier, Object item);

        void onExit(EventSource modifier, Object item);
    }
}
