package app.countdown;

import app.core.handler.timer.TimerCallback;
import app.core.handler.timer.TimerHandler;
import app.game.scene.ButtonHolder;

/**
 * Timer handler that marks the screen as held, which enables the release actions of the held-gated
 * buttons.
 */
public class ToggleListener implements TimerCallback {

    public final ButtonHolder screen;

    public ToggleListener(ButtonHolder screen) {
        this.screen = screen;
    }

    public void onTimePassed(TimerHandler timer) {
        ButtonHolder.setHeld(screen, true);
    }
}
