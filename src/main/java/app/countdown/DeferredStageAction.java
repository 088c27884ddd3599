package app.countdown;

/**
 * Run later via engine.g.a; calls icon.a with the level menu's child scene and three false flags.
 */
public class DeferredStageAction implements Runnable {

        public final StageScene scene;

        public DeferredStageAction(StageScene scene) {
                this.scene = scene;
        }

        @Override
        public void run() {
                StageScene scene = this.scene;
                scene.icon.setChildScene(scene.level.childScene, false, false, false);
        }

}
