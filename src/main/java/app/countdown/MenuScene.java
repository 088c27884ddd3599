package app.countdown;

import app.game.core.GameApp;
import com.game.scene.MenuView;

import k.a.a.c.Sound;
import k.a.b.Engine;
import k.a.c.c.Scene;
import k.a.c.e.Sprite;
import k.a.e.b.TouchEvent;
import k.a.f.c.c.TextureRegion;
import k.a.f.e.VertexBufferObjectManager;

public class MenuScene extends Sprite {

    public final MenuView texture;
    public final GameApp camera;
    public final Scene state;

    public MenuScene(final MenuView texture, final float x, final float y, final TextureRegion buttonStyle, final VertexBufferObjectManager buttonTexture, final GameApp camera, final Scene state) {
        super(x, y, buttonStyle, buttonTexture);
        this.texture = texture;
        this.camera = camera;
        this.state = state;
    }

    /**
     * Base handling always runs first, and the touch is always reported handled. On c() the scene
     * change is queued rather than run inline; on a() the click sound plays.
     */
    @Override
    public boolean onTouch(final TouchEvent touchEvent, final float touchAreaLocalX, final float touchAreaLocalY) {
        super.onTouch(touchEvent, touchAreaLocalX, touchAreaLocalY);
        if (touchEvent.isUp()) {
            final Engine engine = this.camera.engine;
            engine.updateThread.post(new DeferredAction(this));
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
