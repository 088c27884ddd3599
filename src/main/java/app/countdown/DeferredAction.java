package app.countdown;

/**
 * Run later on the engine's update thread; sets the main menu's child scene on the button's scene,
 * with three false flags.
 */
public class DeferredAction implements Runnable {

        public final MenuScene button;

        public DeferredAction(MenuScene button) {
                this.button = button;
        }

        @Override
        public void run() {
                button.scene.setChildScene(MainMenu.childSceneOf(button.menu), false, false, false);
        }

}
