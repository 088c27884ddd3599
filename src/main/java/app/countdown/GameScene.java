package app.countdown;

import app.game.core.GameApp;
import app.game.core.Achievements;
import app.game.stage.StageController;

import k.a.a.c.Sound;
import k.a.c.e.Sprite;
import k.a.e.b.TouchEvent;
import k.a.f.c.c.TextureRegion;
import k.a.f.e.VertexBufferObjectManager;

public class GameScene extends Sprite {

    public final LevelPanel panel;
    public final GameApp game;
    public final StageController stage;
    public final int index;

    public boolean armed = false;

    public GameScene(final LevelPanel panel, final float x, final float y, final TextureRegion region, final VertexBufferObjectManager vertexBufferObjectManager, final GameApp game, final StageController stage, final int index) {
        super(x, y, region, vertexBufferObjectManager);
        this.panel = panel;
        this.game = game;
        this.stage = stage;
        this.index = index;
    }

    @Override
    public boolean onTouch(final TouchEvent touchEvent, final float touchAreaLocalX, final float touchAreaLocalY) {
        super.onTouch(touchEvent, touchAreaLocalX, touchAreaLocalY);
        // A press plays the click and arms the button, so a release acts only after a press on
        // this button.
        if (touchEvent.isDown()) {
            final Sound sound = GameApp.instance.touchSound;
            if (sound != null) {
                sound.play();
            }
            armed = true;
            return true;
        }
        else if (touchEvent.isUp() && armed) {
            // An unselectable panel consumes the touch without changing anything.
            if (LevelPanel.isSelectable(panel)) {
                // Bounds of 1200 by 704 are centred at 600, 352, half of each; the chase entity
                // is cleared between the two calls.
                game.camera.setBounds(0.0F, 0.0F, 1200.0F, 704.0F);
                game.camera.chaseEntity = null;
                game.camera.setCenter(600.0F, 352.0F);
                // stage is reset and menuActive cleared before showLevel opens the level at
                // index.
                stage.reset();
                GameApp.instance.menuActive = false;
                Achievements.instance.showLevel(game.engine, index);
            }
            return true;
        }
        return true;
    }

}
