package app.countdown;

import app.entity.ActionEvent;
import app.entity.modifier.DeviceInfoHelper.ActionListener;
import app.game.scene.ButtonHolder;
import app.reflect.event.EventSource;

/**
 * Both callbacks cast data to ActionEvent, so any other type throws ClassCastException. A null
 * value passes the cast.
 */
public class GameEventListener implements ActionListener {

    public GameEventListener(ButtonHolder holder) {
    }

    public void onEnter(EventSource source, Object data) {
        ActionEvent e = (ActionEvent) data;
    }

    public void onExit(EventSource source, Object data) {
        ActionEvent e = (ActionEvent) data;
    }
}
