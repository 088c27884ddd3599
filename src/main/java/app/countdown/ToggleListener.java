package app.countdown;

import app.core.handler.timer.TimerCallback;
import app.core.handler.timer.TimerHandler;
import app.game.scene.ButtonHolder;

/**
 * Timer handler that marks the holder as held, which enables the release actions of the held-gated
 * buttons.
 */
public class ToggleListener implements TimerCallback {

    public final ButtonHolder holder;

    public ToggleListener(ButtonHolder holder) {
        this.holder = holder;
    }

    public void onTimePassed(TimerHandler timer) {
        ButtonHolder.setHeld(holder, true);
    }
}
