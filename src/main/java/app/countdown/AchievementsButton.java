/*
 * Sprite button that, on a release following a press, logs an analytics event and then either
 * opens the Play Games achievements screen or, when the games client is not connected, starts
 * connecting it instead. Every path through onTouch returns true, so the sprite reports every
 * touch event as handled.
 */
package app.countdown;

import app.game.core.GameApp;
import app.game.scene.LevelEndScreen;
import com.google.android.gms.games.Games;
import com.mirivik.jswew.StringCipher;

import k.a.c.e.Sprite;
import k.a.e.b.TouchEvent;
import k.a.f.c.c.TextureRegion;
import k.a.f.e.VertexBufferObjectManager;

public class AchievementsButton extends Sprite {

    /**
     * Set by a down event; a release acts only once this is true.
     */
    public boolean touched = false;
    public final LevelEndScreen screen;

    public AchievementsButton(LevelEndScreen screen, float posX, float posY, TextureRegion region, VertexBufferObjectManager vertexBufferObjectManager) {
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
                GameApp.instance.host.trackEvent(StringCipher.decrypt("a86cd158be2cc57fe0d54f06b414a4933a60f3819350680c38b29bdd4889aa5e"), StringCipher.decrypt("6ebfdeb04e77d51f5ac03a037acd3a05"));
                // A tap while the client is disconnected only calls connect(), and that tap does
                // not open the achievements screen.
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
