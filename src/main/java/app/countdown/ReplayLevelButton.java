package app.countdown;

import app.core.view.ViewLayout;
import app.entity.button.MenuButton;
import app.game.core.Achievements;
import app.game.core.GameApp;
import app.game.scene.ButtonHolder;
import app.game.stage.StageController;
import app.inject.touch.TouchEvent;
import app.intent.buffer.ButtonTexture;
import app.intent.texture.region.ButtonStyle;

/**
 * Menu button that, on release after a press, resets the layout, resets the stage and unpauses. It
 * never calls prepareLevel.
 */
public class ReplayLevelButton extends MenuButton {

    public boolean touched = false;
    public final ButtonHolder holder;
    public final GameApp game;
    public final StageController stageRef;
    public final int levelNumber;

    public ReplayLevelButton(ButtonHolder holder, float posX, float posY, ButtonStyle style, ButtonTexture texture, GameApp game, StageController stageRef, int levelNumber) {
        super(posX, posY, style, texture);
        this.holder = holder;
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
                // Acts only while the holder reports held. ToggleListener sets that flag.
                if (ButtonHolder.isHeld(holder)) {

                    game.layout.setBounds(0.0F, 0.0F, 1200.0F, 704.0F);
                    ViewLayout layout = game.layout;
                    layout.target = null;
                    layout.setSize(600.0F, 352.0F);

                    stageRef.reset();
                    GameApp.instance.paused = false;
                    // Replay achievements get levelNumber unchanged, whereas the retry buttons
                    // pass levelNumber + 1.
                    Achievements.instance.checkReplayAchievements(game.scene, levelNumber);
                    // The host resumes last, after the stage is reset and paused is cleared.
                    game.host.resume();
                }
            }
            return true;
        }
        return true;
    }
}
