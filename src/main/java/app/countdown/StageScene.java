package app.countdown;

import app.game.core.GameApp;
import com.game.scene.LevelMenu;

import k.a.a.c.Sound;
import k.a.c.c.Scene;
import k.a.c.e.Sprite;
import k.a.e.b.TouchEvent;
import k.a.f.c.c.TextureRegion;
import k.a.f.e.VertexBufferObjectManager;

public class StageScene extends Sprite {

    public final LevelMenu levelMenu;
    public final GameApp game;
    public final Scene scene;

    public StageScene(final LevelMenu levelMenu, final float x, final float y, final TextureRegion region, final VertexBufferObjectManager vertexBufferObjectManager, final GameApp game, final Scene scene) {
        super(x, y, region, vertexBufferObjectManager);
        this.levelMenu = levelMenu;
        this.game = game;
        this.scene = scene;
    }

    /**
     * Base handling always runs first, and the touch is always reported handled. On a release the
     * stage action is queued rather than run inline; on a press the click sound plays.
     */
    @Override
    public boolean onTouch(final TouchEvent touchEvent, final float touchAreaLocalX, final float touchAreaLocalY) {
        super.onTouch(touchEvent, touchAreaLocalX, touchAreaLocalY);
        if (touchEvent.isUp()) {
            game.engine.updateThread.post(new DeferredStageAction(this));
            return true;
        }
        else if (touchEvent.isDown()) {
            final Sound sound = GameApp.instance.touchSound;
            // touchSound may be null, and then no sound plays.
            if (sound != null) {
                sound.play();
            }
        }
        return true;
    }

}
