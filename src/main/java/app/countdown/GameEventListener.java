package app.countdown;

import app.entity.Entity;
import app.entity.modifier.EntityModifier.EntityModifierListener;
import app.game.scene.ButtonHolder;
import app.reflect.event.EventSource;

/**
 * Both callbacks cast data to Entity, so any other type throws ClassCastException. A null
 * value passes the cast.
 */
public class GameEventListener implements EntityModifierListener {

    public GameEventListener(ButtonHolder screen) {
    }

    public void onEnter(EventSource source, Object data) {
        Entity e = (Entity) data;
    }

    public void onExit(EventSource source, Object data) {
        Entity e = (Entity) data;
    }
}
