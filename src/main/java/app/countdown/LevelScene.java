package app.countdown;

import app.game.core.GameApp;
import app.game.core.SceneManager;
import com.game.scene.LevelMenu;

import k.a.a.c.Sound;
import k.a.c.c.Scene;
import k.a.c.e.Sprite;
import k.a.e.b.TouchEvent;
import k.a.f.c.c.TextureRegion;
import k.a.f.e.VertexBufferObjectManager;

import util.DialogHolder;

public class LevelScene extends Sprite {

    public final Scene button;
    public final GameApp stage;

    public LevelScene(final LevelMenu level, final float x, final float y, final TextureRegion buttonStyle, final VertexBufferObjectManager buttonTexture, final Scene button, final GameApp stage) {
        super(x, y, buttonStyle, buttonTexture);
        this.button = button;
        this.stage = stage;
    }

    /**
     * Base handling always runs first, and the touch is always reported handled.
     */
    @Override
    public boolean onTouch(final TouchEvent touchEvent, final float touchAreaLocalX, final float touchAreaLocalY) {
        super.onTouch(touchEvent, touchAreaLocalX, touchAreaLocalY);
        if (touchEvent.isUp()) {
            // On c(), every key in this preference store is removed before the scene switch and
            // before showMenu.
            DialogHolder.from(GameApp.instance.host).edit().clear().apply();
            GameApp.instance.showScene(button);
            SceneManager.instance.showMenu(stage.engine);
            return true;
        }
        else if (touchEvent.isDown()) {
            // clickSound may be null, and then no sound plays.
            final Sound sound = GameApp.instance.touchSound;
            if (sound != null) {
                sound.play();
            }
        }
        return true;
    }

}
