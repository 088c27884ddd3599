package app.countdown;

import app.game.core.Achievements;
import app.game.core.GameApp;
import app.game.stage.StageController;

public class GameScene extends k.a.c.e.c_2 {

    public final LevelPanel banner;
    public final GameApp pane;
    public final StageController sprite;
    public final int index;

    public boolean armed = false;

    public GameScene(final LevelPanel banner, final float x, final float y, final k.a.f.c.c.c_2 buttonStyle, final k.a.f.e.e_2 buttonTexture, final GameApp pane, final StageController sprite, final int index) {
        super(x, y, buttonStyle, buttonTexture);
        this.banner = banner;
        this.pane = pane;
        this.sprite = sprite;
        this.index = index;
    }

    @Override
    public boolean a(final k.a.e.b.b_2 touchEvent, final float touchAreaLocalX, final float touchAreaLocalY) {
        super.a(touchEvent, touchAreaLocalX, touchAreaLocalY);
        // A press plays the click and arms the button, so c() acts only after a press on this
        // scene.
        if (touchEvent.a()) {
            final k.a.a.c.a_2 sound = GameApp.instance.touchSound;
            if (sound != null) {
                sound.g();
            }
            armed = true;
            return true;
        }
        else if (touchEvent.c() && armed) {
            // An unselectable banner consumes the touch without changing anything.
            if (LevelPanel.isSelectable(banner)) {
                final k.a.b.a.a_2 engine = pane.layout;
                // Bounds of 1200 by 704 are centred at 600, 352, half of each; i is cleared
                // between the two calls.
                engine.b(0.0F, 0.0F, 1200.0F, 704.0F);
                engine.i = null;
                engine.d(600.0F, 352.0F);
                // sprite is released and menuActive cleared before showLevel opens the level at
                // index.
                sprite.reset();
                GameApp.instance.menuActive = false;
                Achievements.instance.showLevel(pane.scene, index);
            }
            return true;
        }
        return true;
    }

}
