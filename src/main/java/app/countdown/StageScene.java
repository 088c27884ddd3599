package app.countdown;

import app.game.core.GameApp;
import com.game.scene.LevelMenu;

public class StageScene extends k.a.c.e.c_2 {

    public final LevelMenu level;
    public final GameApp panel;
    public final k.a.c.c.e_2 icon;

    public StageScene(final LevelMenu level, final float x, final float y, final k.a.f.c.c.c_2 buttonStyle, final k.a.f.e.e_2 buttonTexture, final GameApp panel, final k.a.c.c.e_2 icon) {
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
    public boolean a(final k.a.e.b.b_2 touchEvent, final float touchAreaLocalX, final float touchAreaLocalY) {
        super.a(touchEvent, touchAreaLocalX, touchAreaLocalY);
        if (touchEvent.c()) {
            final k.a.b.a_2 engine = this.panel.scene;
            engine.g.a(new DeferredStageAction(this));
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
