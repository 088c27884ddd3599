package app.countdown;

import android.content.Context;
import android.content.SharedPreferences;

import com.game.scene.MenuView;

import util.DialogHolder;

/**
 * The main menu: its preference store, the child scene its button opens and the range of its two
 * volume sliders (400 wide, the span the sliders divide by).
 */
public class MainMenu extends MenuView {

    public final float sliderMin = 100f;
    public final float sliderMax = 500f;
    private final SharedPreferences preferences;
    private final k.a.c.c.e_2 childScene;

    public MainMenu(Context context, k.a.c.c.e_2 childScene) {
        this.preferences = DialogHolder.from(context);
        this.childScene = childScene;
    }

    public static SharedPreferences preferencesOf(MenuView menu) {
        return ((MainMenu) menu).preferences;
    }

    public static k.a.c.c.e_2 childSceneOf(MenuView menu) {
        return ((MainMenu) menu).childScene;
    }
}
