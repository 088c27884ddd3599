/*
 * Builds the main menu, restoring the stored sound and music master volumes at construction. It
 * also exposes its preferences and child scene to code that holds only a MenuView.
 */
package app.countdown;

import android.content.Context;
import android.content.SharedPreferences;

import app.game.core.GameApp;
import com.game.scene.MenuView;
import com.mirivik.jswew.StringCipher;

import k.a.c.c.Scene;

import util.DialogHolder;

/**
 * The main menu: its preference store, the child scene its button opens and the range of its two
 * volume sliders (400 wide, the span the sliders divide by). It restores the volumes the sliders
 * stored.
 */
public class MainMenu extends MenuView {

    /**
     * The slider range runs from 100 to 500, a span of 400.
     */
    public final float sliderMin = 100f;
    public final float sliderMax = 500f;
    private final SharedPreferences preferences;
    private final Scene childScene;

    public MainMenu(Context context, Scene childScene) {
        this.preferences = DialogHolder.from(context);
        this.childScene = childScene;
        // Each master volume is read from its stored key, or is 1 when nothing was stored;
        // GameApp.instance must already exist.
        GameApp.instance.engine.getSoundManager().setMasterVolume(preferences.getFloat(StringCipher.decrypt("92d0216a333fe8b8bec501320ec486cb"), 1f));
        GameApp.instance.engine.getMusicManager().setMasterVolume(preferences.getFloat(StringCipher.decrypt("9fbaf4fd176da44d1bb429b71506c4e3"), 1f));
    }

    public static SharedPreferences preferencesOf(MenuView menu) {
        // The menu must be a MainMenu, or the cast throws ClassCastException.
        return ((MainMenu) menu).preferences;
    }

    public static Scene childSceneOf(MenuView menu) {
        return ((MainMenu) menu).childScene;
    }
}
