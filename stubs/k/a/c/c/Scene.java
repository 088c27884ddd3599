package k.a.c.c;

/**
 * Stand-in for the game engine's scene: it keeps the child scene set on it.
 */
public class Scene {

    public Scene childScene;

    /**
     * The three flags are dropped in this stub, whereas the engine's scene keeps them along with
     * the child.
     */
    public void setChildScene(Scene childScene, boolean drawBackground, boolean updateBackground, boolean modal) {
        this.childScene = childScene;
    }
}
