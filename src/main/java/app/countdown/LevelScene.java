package app.countdown;

import app.game.core.Achievements;
import app.game.core.GameApp;
import com.game.scene.LevelMenu;

import util.DialogHolder;

public class LevelScene extends k.a.c.e.c_2 {

    public final k.a.c.c.e_2 button;
    public final GameApp stage;

    public LevelScene(final LevelMenu level, final float x, final float y, final k.a.f.c.c.c_2 buttonStyle, final k.a.f.e.e_2 buttonTexture, final k.a.c.c.e_2 button, final GameApp stage) {
        super(x, y, buttonStyle, buttonTexture);
        this.button = button;
        this.stage = stage;
    }

    /**
     * Base handling always runs first, and the touch is always reported handled.
     */
    @Override
    public boolean a(final k.a.e.b.b_2 touchEvent, final float touchAreaLocalX, final float touchAreaLocalY) {
        super.a(touchEvent, touchAreaLocalX, touchAreaLocalY);
        if (touchEvent.c()) {
            // On c(), every key in this preference store is removed before the scene switch and
            // before showMenu.
            DialogHolder.from(GameApp.instance.host).edit().clear().apply();
            GameApp.instance.showScene(button);
            Achievements.instance.showMenu(stage.scene);
            return true;
        }
        else if (touchEvent.a()) {
            // clickSound may be null, and then no sound plays.
            final k.a.a.c.a_2 sound = GameApp.instance.touchSound;
            if (sound != null) {
                sound.g();
            }
        }
        return true;
    }

}
