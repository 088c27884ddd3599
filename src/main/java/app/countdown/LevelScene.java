/*
 * A sprite button that returns to a menu. On release it empties a preference store, shows the
 * stored menu scene and then calls showMenu with the engine; on press it plays the click sound.
 * The level menu passed to the constructor is not kept. Base handling always runs first, and every
 * touch is reported handled.
 */
package app.countdown;

import app.game.core.GameApp;
import app.game.core.Achievements;
import com.game.scene.LevelMenu;

import k.a.a.c.Sound;
import k.a.c.c.Scene;
import k.a.c.e.Sprite;
import k.a.e.b.TouchEvent;
import k.a.f.c.c.TextureRegion;
import k.a.f.e.VertexBufferObjectManager;

import util.DialogHolder;

public class LevelScene extends Sprite {

    public final Scene menuScene;
    public final GameApp game;

    /**
     * levelMenu is accepted only to match the other buttons' constructors; nothing reads it.
     */
    public LevelScene(final LevelMenu levelMenu, final float x, final float y, final TextureRegion region, final VertexBufferObjectManager vertexBufferObjectManager, final Scene menuScene, final GameApp game) {
        super(x, y, region, vertexBufferObjectManager);
        this.menuScene = menuScene;
        this.game = game;
    }

    @Override
    public boolean onTouch(final TouchEvent touchEvent, final float touchAreaLocalX, final float touchAreaLocalY) {
        super.onTouch(touchEvent, touchAreaLocalX, touchAreaLocalY);
        if (touchEvent.isUp()) {
            // On a release, every key in this preference store is removed before the scene
            // switch and before showMenu.
            DialogHolder.from(GameApp.instance.host).edit().clear().apply();
            GameApp.instance.showScene(menuScene);
            Achievements.instance.showMenu(game.engine);
            return true;
        }
        else if (touchEvent.isDown()) {
            // touchSound may be null, and then no sound plays.
            final Sound sound = GameApp.instance.touchSound;
            if (sound != null) {
                sound.play();
            }
        }
        // Moves and other event types do nothing here and are still consumed.
        return true;
    }

}
