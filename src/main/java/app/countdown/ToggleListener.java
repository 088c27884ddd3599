package app.countdown;

import app.core.handler.timer.TimerCallback;
import app.core.handler.timer.TimerHandler;
import app.game.scene.LevelCompleteScreen;

/**
 * Timer handler that marks the screen as held, which enables the release actions of the held-gated
 * buttons.
 */
public class ToggleListener implements TimerCallback {

    public final LevelCompleteScreen screen;

    public ToggleListener(LevelCompleteScreen screen) {
        this.screen = screen;
    }

    public void onTimePassed(TimerHandler timer) {
        LevelCompleteScreen.setHeld(screen, true);
    }
}
