/*
 * Level-end retry button. A press plays the touch sound and arms the touched flag. A release, once
 * LevelEndScreen.isReady holds, bounds the camera to 1200 by 704 and centres it at (600, 352),
 * then clears the chased-entity field. It then prepares the level, resets the stage, unpauses the
 * game and asks Achievements to load levelNumber + 1 on the engine.
 */
package app.countdown;

import app.game.core.GameApp;
import app.game.core.Achievements;
import app.game.scene.LevelEndScreen;
import app.game.stage.StageController;

import k.a.c.e.Sprite;
import k.a.e.b.TouchEvent;
import k.a.f.c.c.TextureRegion;
import k.a.f.e.VertexBufferObjectManager;

public class RetryLevelButton extends Sprite {

    public boolean touched = false;
    public final LevelEndScreen screen;
    public final GameApp game;
    public final StageController stageRef;
    public final int levelNumber;

    public RetryLevelButton(LevelEndScreen screen, float posX, float posY, TextureRegion region, VertexBufferObjectManager vertexBufferObjectManager, GameApp game, StageController stageRef, int levelNumber) {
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
                // Nothing happens on release unless the screen is ready. The event is still
                // consumed.
                if (LevelEndScreen.isReady(screen)) {

                    // Unlike NextLevelButton, setChaseEntity(null) is not called here; only the
                    // chaseEntity field is cleared.
                    game.camera.setBounds( 0.0F, 0.0F, 1200.0F, 704.0F );
                    game.camera.chaseEntity = null;
                    game.camera.setCenter(600.0F, 352.0F);

                    // levelBatch is not recomputed before prepareLevel here, unlike in
                    // NextLevelButton.
                    GameApp.instance.prepareLevel();
                    stageRef.reset();

                    // paused is cleared only after the prepare and reset steps, so the game is
                    // unpaused on a freshly reset stage.
                    GameApp.instance.paused = false;
                    // The level loaded is levelNumber + 1, so a button built for level 5 loads
                    // 6.
                    Achievements.instance.loadLevel(game.engine, levelNumber + 1);
                }
            }
            return true;
        }
        return true;
    }
}
