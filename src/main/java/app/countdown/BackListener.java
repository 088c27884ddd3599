package app.countdown;

import app.core.handler.timer.ActionArgs;
import app.core.handler.timer.ActionHandler;
import app.game.core.GameApp;

/**
 * Plays the back sound on each event if one is loaded. The screen argument is not kept.
 */
public class BackListener implements ActionHandler {

    public BackListener(Countdown screen) {
    }

    public void onEvent(ActionArgs args) {
        if (GameApp.instance.backSound != null) {
            GameApp.instance.backSound.play();
        }
    }
}
