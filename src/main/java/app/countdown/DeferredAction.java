package app.countdown;

/**
 * Run later via engine.g.a; calls state.a with texture's child scene and three false flags.
 */
public class DeferredAction implements Runnable {

        public final MenuScene scene;

        public DeferredAction(MenuScene scene) {
                this.scene = scene;
        }

        @Override
        public void run() {
                MenuScene scene = this.scene;
                scene.state.setChildScene(MainMenu.childSceneOf(scene.texture), false, false, false);
        }

}
