/*
 * Same touch cycle as LeaderboardsButton. A down event plays the touch sound when one is loaded
 * and sets touched. A later up event logs an event, then connects the games client or, when it is
 * already connected, starts the all-leaderboards intent with request code 123456.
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
 * In-game counterpart of LeaderboardsButton. The screen argument is not kept.
 */
public class LeaderboardsGameButton extends Sprite {

    public boolean touched = false;

    public LeaderboardsGameButton(ButtonHolder screen, float posX, float posY, TextureRegion region, VertexBufferObjectManager vertexBufferObjectManager) {
        super(posX, posY, region, vertexBufferObjectManager);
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
                // Uses the same first argument as LeaderboardsButton and the same second argument
                // as AchievementsGameButton.
                GameApp.instance.host.trackEvent(StringCipher.decrypt("ca4aa853fc37473394a3ff60d97ca7d0593e424dd28c2ad02e795b8631427940"), StringCipher.decrypt("450d1b4bc1c823647cb986e38a774e61"));
                // A disconnected client only gets connect() here, and the leaderboards screen is
                // not opened on this release.
                if (!GameApp.instance.client.isConnected()) {
                    GameApp.instance.client.connect();
                }
                else {
                    GameApp.instance.host.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GameApp.instance.client), 123456);
                }
            }
            return true;
        }
        return true;
    }
}
