/*
 * Pressing plays the touch sound if one is loaded and sets touched. Releasing, gated by
 * ButtonHolder.isHeld, bounds the camera to 1200 by 704 centred at (600, 352) and clears the
 * chased-entity field. It then prepares the level, resets the stage, unpauses, and loads
 * levelNumber + 1 through Achievements before resuming the host.
 */
package app.countdown;

import app.game.core.GameApp;
import app.game.core.Achievements;
import app.game.scene.ButtonHolder;
import app.game.stage.StageController;

import k.a.c.e.Sprite;
import k.a.e.b.TouchEvent;
import k.a.f.c.c.TextureRegion;
import k.a.f.e.VertexBufferObjectManager;

/**
 * Retry variant that acts only while the screen is held. It prepares the same level again and
 * resumes the host.
 */
public class RetryWithStarsButton extends Sprite {

    /**
     * Set on any down event, even before the screen is held.
     */
    public boolean touched = false;
    public final ButtonHolder screen;
    public final GameApp game;
    public final StageController stageRef;
    public final int levelNumber;

    public RetryWithStarsButton(ButtonHolder screen, float posX, float posY, TextureRegion region, VertexBufferObjectManager vertexBufferObjectManager, GameApp game, StageController stageRef, int levelNumber) {
        super(posX, posY, region, vertexBufferObjectManager);
        this.screen = screen;
        this.game = game;
        this.stageRef = stageRef;
        this.levelNumber = levelNumber;
    }

    @Override
    public boolean onTouch(TouchEvent event, float touchX, float touchY) {
        super.onTouch(event, touchX, touchY);
        if (event.isDown()) {
            if (GameApp.instance.touchSound != null) {
                GameApp.instance.touchSound.play();
            }
            touched = true;
            return true;
        }

        if (event.isUp()) {
            if (touched) {
                // ToggleListener sets the held flag when its timer fires, so releases before then
                // are consumed without effect.
                if (ButtonHolder.isHeld(screen)) {

                    game.camera.setBounds(0.0F, 0.0F, 1200.0F, 704.0F);
                    game.camera.chaseEntity = null;
                    game.camera.setCenter(600.0F, 352.0F);

                    GameApp.instance.prepareLevel();
                    stageRef.reset();

                    GameApp.instance.paused = false;
                    // Loads levelNumber + 1, so a button built for level 7 loads 8.
                    Achievements.instance.loadLevel(game.engine, levelNumber + 1);
                    // Resuming the host is the one step RetryLevelButton does not take; the rest
                    // of the sequence matches it.
                    game.host.resume();
                }
            }
            return true;
        }
        return true;
    }
}
