/*
 * Activity hosting the game: onCreate builds the GameApp and Achievements singletons, and its
 * methods serve event logging, score sharing and resuming the engine.
 */
package app.game.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.game.scene.ButtonHolder;
import com.google.android.gms.common.api.GoogleApiClient;

import k.a.b.Engine;
import k.a.b.a.Camera;

/**
 * The activity hosting the game: it makes the game singletons and serves the buttons' host calls.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The constructors store themselves in their static instance fields, which resume later
        // reads through GameApp.instance.
        new GameApp(this, new Engine(), new Camera(), new GoogleApiClient());
        new Achievements();
    }

    public void trackEvent(String category, String label) {
        Log.i("GameActivity", category + " / " + label);
    }

    /** Shares the level-complete screen's score text. */
    public void share(ButtonHolder screen) {
        // A plain-text intent carrying the screen's label; the chooser gets no title.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, screen.label);
        startActivity(Intent.createChooser(send, null));
    }

    public void resume() {
        // Works only after onCreate has set GameApp.instance.
        GameApp.instance.engine.start();
    }
}
