package app.countdown;

import android.app.Activity;

import app.entity.button.MenuButton;
import app.game.core.GameApp;
import app.game.scene.ButtonHolder;
import app.inject.touch.TouchEvent;
import app.intent.buffer.ButtonTexture;
import app.intent.texture.region.ButtonStyle;
import com.google.android.gms.games.Games;
import com.mirivik.jswew.StringCipher;

/**
 * In-game counterpart of LeaderboardsButton. The holder argument is not kept.
 */
public class LeaderboardsGameButton extends MenuButton {

    public boolean touched = false;

    public LeaderboardsGameButton(ButtonHolder holder, float posX, float posY, ButtonStyle style, ButtonTexture texture) {
        super(posX, posY, style, texture);
    }

    @Override
    public boolean onTouch(TouchEvent event, float touchX, float touchY) {
        super.onTouch(event, touchX, touchY);
        if (event.isDown()) {
            if (GameApp.instance.touchSound != null) {
                GameApp.instance.touchSound.play();
            }
            touched = true;
            return true;
        }

        if (event.isUp()) {
            if (touched) {
                // Tracked on every release after a press, connected or not.
                GameApp.instance.host.trackEvent(StringCipher.decrypt("ca4aa853fc37473394a3ff60d97ca7d0593e424dd28c2ad02e795b8631427940"), StringCipher.decrypt("450d1b4bc1c823647cb986e38a774e61"));
                // A release while disconnected only starts the connection. Once connected, a tap
                // opens all leaderboards with request code 123456.
                if (!GameApp.instance.client.isConnected()) {
                    GameApp.instance.client.connect();
                }
                else {
                    ((Activity) GameApp.instance.host).startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GameApp.instance.client), 123456);
                }
            }
            return true;
        }
        return true;
    }
}
