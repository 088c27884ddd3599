package app.countdown;

import app.core.handler.timer.TimerCallback;
import app.core.handler.timer.TimerHandler;
import app.game.core.GameApp;

/**
 * Plays the back sound on each event if one is loaded. The countdown argument is not kept.
 */
public class BackListener implements TimerCallback {

    public BackListener(Countdown countdown) {
    }

    public void onTimePassed(TimerHandler timer) {
        if (GameApp.instance.backSound != null) {
            GameApp.instance.backSound.play();
        }
    }
}
