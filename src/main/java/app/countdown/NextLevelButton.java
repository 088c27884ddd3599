/*
 * Level-end button that acts on a release after a press, and only once the LevelEndScreen reports
 * ready. It moves the camera back to its fixed view and starts the next level. The camera is
 * detached from any chased entity, bounded to 1200 by 704 and centred at the midpoint (600, 352).
 * The level batch is derived from levelNumber, the level and stage are reset, the game is
 * unpaused, and Achievements loads the next level on the engine.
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

public class NextLevelButton extends Sprite {

    public boolean touched = false;
    public final LevelEndScreen screen;
    public final GameApp game;
    /**
     * Used here only to compute levelBatch, because loadNextLevel is not given a number. For
     * example, 40 gives (40 - 1) / 20 = 1 and 41 gives 2.
     */
    public final int levelNumber;
    public final StageController stageRef;

    public NextLevelButton(LevelEndScreen screen, float posX, float posY, TextureRegion region, VertexBufferObjectManager vertexBufferObjectManager, GameApp game, int levelNumber, StageController stageRef) {
        super(posX, posY, region, vertexBufferObjectManager);
        this.screen = screen;
        this.game = game;
        this.levelNumber = levelNumber;
        this.stageRef = stageRef;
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
                // The level switch runs only when the screen is ready. Otherwise the release is
                // consumed and nothing changes.
                if (LevelEndScreen.isReady(screen)) {

                    game.camera.setChaseEntity(null);
                    game.camera.setBounds(0.0F, 0.0F, 1200.0F, 704.0F);
                    game.camera.chaseEntity = null;
                    game.camera.setCenter(600.0F, 352.0F);

                    // levels are grouped in batches of twenty
                    GameApp.instance.levelBatch = (levelNumber - 1) / 20;
                    GameApp.instance.prepareLevel();
                    stageRef.reset();

                    GameApp.instance.paused = false;
                    Achievements.instance.loadNextLevel(game.engine);
                }
            }
            return true;
        }
        return true;
    }
}
