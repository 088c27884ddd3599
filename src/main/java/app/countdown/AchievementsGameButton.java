/*
 * Runs the same press-then-release flow as AchievementsButton. The down event plays the touch
 * sound and arms the touched flag. The up event logs an event, then either connects the games
 * client or, once it is connected, launches the achievements intent with request code 1234567.
 */
package app.countdown;

import app.game.core.GameApp;
import app.game.scene.ButtonHolder;
import com.google.android.gms.games.Games;
import com.mirivik.jswew.StringCipher;

import k.a.c.e.Sprite;
import k.a.e.b.TouchEvent;
import k.a.f.c.c.TextureRegion;
import k.a.f.e.VertexBufferObjectManager;

/**
 * In-game counterpart of AchievementsButton. It tracks a different label.
 */
public class AchievementsGameButton extends Sprite {

    public boolean touched = false;
    public final ButtonHolder screen;

    public AchievementsGameButton(ButtonHolder screen, float posX, float posY, TextureRegion region, VertexBufferObjectManager vertexBufferObjectManager) {
        super(posX, posY, region, vertexBufferObjectManager);
        this.screen = screen;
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
                // The first argument is the same encrypted constant that AchievementsButton
                // passes; only the second one differs.
                GameApp.instance.host.trackEvent(StringCipher.decrypt("a86cd158be2cc57fe0d54f06b414a4933a60f3819350680c38b29bdd4889aa5e"), StringCipher.decrypt("450d1b4bc1c823647cb986e38a774e61"));
                // While the client is disconnected, a release only starts the connection and shows
                // nothing.
                if (!GameApp.instance.client.isConnected()) {
                    GameApp.instance.client.connect();
                }
                else {
                    GameApp.instance.host.startActivityForResult(Games.Achievements.getAchievementsIntent(GameApp.instance.client), 1234567);
                }
            }
            return true;
        }
        return true;
    }
}
