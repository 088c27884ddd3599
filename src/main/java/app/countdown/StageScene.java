package app.countdown;

import app.game.core.GameApp;
import com.game.scene.LevelMenu;

import k.a.a.c.Sound;
import k.a.b.Engine;
import k.a.c.c.Scene;
import k.a.c.e.Sprite;
import k.a.e.b.TouchEvent;
import k.a.f.c.c.TextureRegion;
import k.a.f.e.VertexBufferObjectManager;

public class StageScene extends Sprite {

    public final LevelMenu level;
    public final GameApp panel;
    public final Scene icon;

    public StageScene(final LevelMenu level, final float x, final float y, final TextureRegion buttonStyle, final VertexBufferObjectManager buttonTexture, final GameApp panel, final Scene icon) {
        super(x, y, buttonStyle, buttonTexture);
        this.level = level;
        this.panel = panel;
        this.icon = icon;
    }

    /**
     * Base handling always runs first, and the touch is always reported handled. On c() the stage
     * action is queued rather than run inline; on a() the click sound plays.
     */
    @Override
    public boolean onTouch(final TouchEvent touchEvent, final float touchAreaLocalX, final float touchAreaLocalY) {
        super.onTouch(touchEvent, touchAreaLocalX, touchAreaLocalY);
        if (touchEvent.isUp()) {
            final Engine engine = this.panel.engine;
            engine.updateThread.post(new DeferredStageAction(this));
            return true;
        }
        else if (touchEvent.isDown()) {
            final Sound sound = GameApp.instance.touchSound;
            // clickSound may be null, and then no sound plays.
            if (sound != null) {
                sound.play();
            }
        }
        return true;
    }

}
