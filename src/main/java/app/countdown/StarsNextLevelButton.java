/*
 * A press sets touched and plays the touch sound when one is loaded. A release, once
 * ButtonHolder.isHeld is true, detaches the camera from any chased entity, bounds it to 1200 by
 * 704 centred at (600, 352), and sets levelBatch from levelNumber. It then prepares the level,
 * resets levelStage, unpauses, asks Achievements for the next level and resumes the host.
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
 * Like NextLevelButton, but it acts only while the screen is held and also resumes the host after
 * switching levels.
 */
public class StarsNextLevelButton extends Sprite {


    public boolean touched = false;
    public final ButtonHolder screen;
    public final GameApp game;
    /**
     * Read only for the batch computation; which level loads next is left to
     * Achievements.loadNextLevel.
     */
    public final int levelNumber;
    public final StageController levelStage;

    public StarsNextLevelButton(ButtonHolder screen, float posX, float posY, TextureRegion region, VertexBufferObjectManager vertexBufferObjectManager, GameApp game, int levelNumber, StageController levelStage) {
        super(posX, posY, region, vertexBufferObjectManager);
        this.screen = screen;
        this.game = game;
        this.levelNumber = levelNumber;
        this.levelStage = levelStage;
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
                // Without the held flag the release is swallowed: the method still returns true
                // but changes no state.
                if (ButtonHolder.isHeld(screen)) {

                    // Both setChaseEntity(null) and the direct field write below clear the chase
                    // target, as in NextLevelButton.
                    game.camera.setChaseEntity(null);
                    game.camera.setBounds(0.0F, 0.0F, 1200.0F, 704.0F);
                    game.camera.chaseEntity = null;
                    game.camera.setCenter(600.0F, 352.0F);

                    // levels are grouped in batches of twenty
                    GameApp.instance.levelBatch = (levelNumber - 1) / 20;
                    // levelNumber sets the batch: 1-20 give 0, 21-40 give 1, and 60 gives 2. A value
                    // of 0 gives 0 because division truncates toward zero.
                    GameApp.instance.prepareLevel();
                    levelStage.reset();

                    GameApp.instance.paused = false;
                    Achievements.instance.loadNextLevel(game.engine);
                    // resume() runs last, after loadNextLevel; NextLevelButton stops before this
                    // step.
                    game.host.resume();
                }
            }
            return true;
        }
        return true;
    }
}
