/*
 * Process-wide game host built on each activity creation. It holds the engine, camera, client,
 * sounds and play flags, and tracks which level batch's world is ready.
 */
package app.game.core;

import com.google.android.gms.common.api.GoogleApiClient;

import k.a.a.c.Sound;
import k.a.b.Engine;
import k.a.b.a.Camera;
import k.a.c.c.Scene;

/**
 * The game's host singleton: the activity, the engine, the camera, the games
 * client, the sounds and the play state.
 */
public class GameApp {

    public static GameApp instance;

    public final GameActivity host;
    public final Engine engine;
    public final Camera camera;
    public final GoogleApiClient client;
    public Sound touchSound;
    public Sound backSound;

    public boolean menuActive = true;
    public boolean paused;
    public boolean rateDismissed;
    public int levelBatch;
    /** The batch of twenty levels whose world is prepared. */
    public int world = -1;

    public GameApp(GameActivity host, Engine engine, Camera camera, GoogleApiClient client) {
        this.host = host;
        this.engine = engine;
        this.camera = camera;
        this.client = client;
        // The newest instance replaces the static one.
        instance = this;
    }

    /** Prepares the world of the current level batch for the next level load. */
    public void prepareLevel() {
        // With levelBatch 2 this sets world to 2; until the first call world stays -1, meaning no
        // batch is prepared.
        world = levelBatch;
    }

    public void showScene(Scene shown) {
        // Swaps the engine's current scene.
        engine.setScene(shown);
    }
}
