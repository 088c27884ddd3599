/*
 * On a release after a press, and only while the ButtonHolder reports held, restarts the current
 * level. The camera is bounded to 1200 by 704 and centred on its midpoint (600, 352). The stage is
 * then reset, the game unpaused, Achievements replays levelNumber on the engine, and the host is
 * resumed.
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

public class ReplayLevelButton extends Sprite {

    public boolean touched = false;
    public final ButtonHolder screen;
    public final GameApp game;
    public final StageController stageRef;
    public final int levelNumber;

    public ReplayLevelButton(ButtonHolder screen, float posX, float posY, TextureRegion region, VertexBufferObjectManager vertexBufferObjectManager, GameApp game, StageController stageRef, int levelNumber) {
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
            // Arming happens whatever the held flag is, because that flag is checked only on
            // release. A press made before ToggleListener fires still counts if the flag is set by
            // the time of the release.
            touched = true;
            return true;
        }

        if (event.isUp()) {
            if (touched) {
                // Acts only while the screen reports held. ToggleListener sets that flag.
                if (ButtonHolder.isHeld(screen)) {

                    // Unlike the next-level buttons, this path calls neither setChaseEntity(null)
                    // nor GameApp.prepareLevel, and clears only the chaseEntity field directly.
                    game.camera.setBounds(0.0F, 0.0F, 1200.0F, 704.0F);
                    game.camera.chaseEntity = null;
                    game.camera.setCenter(600.0F, 352.0F);

                    stageRef.reset();
                    GameApp.instance.paused = false;
                    // The replay loads levelNumber unchanged, whereas the retry buttons
                    // pass levelNumber + 1.
                    Achievements.instance.replayLevel(game.engine, levelNumber);
                    game.host.resume();
                }
            }
            return true;
        }
        return true;
    }
}
