/*
 * A press arms the touched flag and plays the touch sound if one is loaded. The release then logs
 * an event and either connects the games client or starts the all-leaderboards intent with request
 * code 123456, which differs from the 1234567 that the achievements buttons use. Every branch
 * returns true, so each event is reported as handled.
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

/**
 * Opens the list of all Play Games leaderboards, or connects the games client first. The screen
 * argument is not kept.
 */
public class LeaderboardsButton extends Sprite {

    public boolean touched = false;

    public LeaderboardsButton(LevelEndScreen screen, float posX, float posY, TextureRegion region, VertexBufferObjectManager vertexBufferObjectManager) {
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
                // The second argument matches the one AchievementsButton logs, so the two
                // end-screen buttons share that value and differ only in the first.
                GameApp.instance.host.trackEvent(StringCipher.decrypt("ca4aa853fc37473394a3ff60d97ca7d0593e424dd28c2ad02e795b8631427940"), StringCipher.decrypt("6ebfdeb04e77d51f5ac03a037acd3a05"));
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
