package app.game.core;

import app.core.view.ViewLayout;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The game's host singleton: the activity, the engine (scene), the camera (layout), the games
 * client, the sounds and the play state.
 */
public class GameApp {

    public static GameApp instance;

    public final GameActivity host;
    public final k.a.b.a_2 scene;
    public final ViewLayout layout;
    public final GoogleApiClient client;
    public k.a.a.c.a_2 touchSound;
    public k.a.a.c.a_2 backSound;

    public boolean menuActive = true;
    public boolean paused;
    public boolean rateDismissed;
    public int levelBatch;
    /** The batch of twenty levels whose world is prepared. */
    public int world = -1;

    public GameApp(GameActivity host, k.a.b.a_2 scene, ViewLayout layout, GoogleApiClient client) {
        this.host = host;
        this.scene = scene;
        this.layout = layout;
        this.client = client;
        instance = this;
    }

    /** Prepares the world of the current level batch for the next level load. */
    public void prepareLevel() {
        world = levelBatch;
    }

    public void showScene(k.a.c.c.e_2 shown) {
        scene.setScene(shown);
    }
}
