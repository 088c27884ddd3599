package app.countdown;

import app.game.core.GameApp;
import app.game.core.SceneManager;
import app.game.stage.StageController;

import k.a.a.c.Sound;
import k.a.c.e.Sprite;
import k.a.e.b.TouchEvent;
import k.a.f.c.c.TextureRegion;
import k.a.f.e.VertexBufferObjectManager;

public class GameScene extends Sprite {

    public final LevelPanel banner;
    public final GameApp pane;
    public final StageController sprite;
    public final int index;

    public boolean armed = false;

    public GameScene(final LevelPanel banner, final float x, final float y, final TextureRegion buttonStyle, final VertexBufferObjectManager buttonTexture, final GameApp pane, final StageController sprite, final int index) {
        super(x, y, buttonStyle, buttonTexture);
        this.banner = banner;
        this.pane = pane;
        this.sprite = sprite;
        this.index = index;
    }

    @Override
    public boolean onTouch(final TouchEvent touchEvent, final float touchAreaLocalX, final float touchAreaLocalY) {
        super.onTouch(touchEvent, touchAreaLocalX, touchAreaLocalY);
        // A press plays the click and arms the button, so c() acts only after a press on this
        // scene.
        if (touchEvent.isDown()) {
            final Sound sound = GameApp.instance.touchSound;
            if (sound != null) {
                sound.play();
            }
            armed = true;
            return true;
        }
        else if (touchEvent.isUp() && armed) {
            // An unselectable banner consumes the touch without changing anything.
            if (LevelPanel.isSelectable(banner)) {
                // Bounds of 1200 by 704 are centred at 600, 352, half of each; i is cleared
                // between the two calls.
                pane.camera.setBounds(0.0F, 0.0F, 1200.0F, 704.0F);
                pane.camera.chaseEntity = null;
                pane.camera.setCenter(600.0F, 352.0F);
                // sprite is released and menuActive cleared before showLevel opens the level at
                // index.
                sprite.reset();
                GameApp.instance.menuActive = false;
                SceneManager.instance.showLevel(pane.engine, index);
            }
            return true;
        }
        return true;
    }

}
