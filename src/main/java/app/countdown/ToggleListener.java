package app.countdown;

import app.core.handler.timer.ActionArgs;
import app.core.handler.timer.ActionHandler;
import app.game.scene.ButtonHolder;

/**
 * Timer handler that marks the holder as held, which enables the release actions of the held-gated
 * buttons.
 */
public class ToggleListener implements ActionHandler {

    public final ButtonHolder holder;

    public ToggleListener(ButtonHolder holder) {
        this.holder = holder;
    }

    public void onEvent(ActionArgs args) {
        ButtonHolder.setHeld(holder, true);
    }
}
