/*
 * Runnable that switches the button's scene to the level menu's child scene when it runs.
 */
package app.countdown;

/**
 * Run later on the engine's update thread; sets the level menu's child scene on the button's scene,
 * with three false flags.
 */
public class DeferredStageAction implements Runnable {

        public final StageScene button;

        public DeferredStageAction(StageScene button) {
                this.button = button;
        }

        @Override
        public void run() {
                // The child scene is read when run executes, not when the action is built.
                button.scene.setChildScene(button.levelMenu.childScene, false, false, false);
        }

}
