package app.countdown;

import app.game.core.GameApp;
import com.game.scene.MenuView;

public class MenuScene extends k.a.c.e.c_2 {

    public final MenuView texture;
    public final GameApp camera;
    public final k.a.c.c.e_2 state;

    public MenuScene(final MenuView texture, final float x, final float y, final k.a.f.c.c.c_2 buttonStyle, final k.a.f.e.e_2 buttonTexture, final GameApp camera, final k.a.c.c.e_2 state) {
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
    public boolean a(final k.a.e.b.b_2 touchEvent, final float touchAreaLocalX, final float touchAreaLocalY) {
        super.a(touchEvent, touchAreaLocalX, touchAreaLocalY);
        if (touchEvent.c()) {
            final k.a.b.a_2 engine = this.camera.scene;
            engine.g.a(new DeferredAction(this));
            return true;
        }
        else if (touchEvent.a()) {
            final k.a.a.c.a_2 sound = GameApp.instance.touchSound;
            // clickSound may be null, and then no sound plays.
            if (sound != null) {
                sound.g();
            }
        }
        return true;
    }

}
