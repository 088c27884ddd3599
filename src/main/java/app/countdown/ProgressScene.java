package app.countdown;

import android.content.SharedPreferences;

import app.game.core.GameApp;
import com.game.scene.MenuView;
import com.mirivik.jswew.StringCipher;

public class ProgressScene extends k.a.c.e.c_2 {

    public final MenuView menu;
    public boolean pressed = false;

    public ProgressScene(final MenuView menu, final float x, final float y, final k.a.f.c.c.c_2 buttonStyle, final k.a.f.e.e_2 buttonTexture) {
        super(x, y, buttonStyle, buttonTexture);
        this.menu = menu;
    }

    /**
     * a() arms the drag, b() moves the slider, and any other event disarms it and saves the value.
     */
    @Override
    public boolean a(final k.a.e.b.b_2 touchEvent, final float touchAreaLocalX, final float touchAreaLocalY) {
        if (touchEvent.a()) {
            pressed = true;
        } else if (touchEvent.b()) {
            // Moves only while armed and while q is already in range. The touch x, less 300, is
            // clamped to sliderMin to sliderMax.
            if (pressed && q >= ((MainMenu) menu).sliderMin && q <= ((MainMenu) menu).sliderMax) {
                if (touchEvent.f86b36 - 300.0F < ((MainMenu) menu).sliderMin) {
                    this.q = ((MainMenu) menu).sliderMin;
                    f6140e = true;
                    b1b17d = true;
                }
                else if (touchEvent.f86b36 - 300.0F > ((MainMenu) menu).sliderMax) {
                    this.q = ((MainMenu) menu).sliderMax;
                    f6140e = true;
                    b1b17d = true;
                } else {
                    this.q = touchEvent.f86b36 - 300.0F;
                    f6140e = true;
                    b1b17d = true;
                }
                // For example, q = sliderMin + 200 gives 0.5; the result goes to engine.c() where
                // SettingsScene uses engine.d().
                final float localHealth = (this.q - ((MainMenu) menu).sliderMin) / 400f;
                final k.a.a.b_2 prefs = (k.a.a.b_2) GameApp.instance.scene.c();
                prefs.a(localHealth);
            }
        } else {
            pressed = false;
            final SharedPreferences.Editor editor = MainMenu.preferencesOf(menu).edit();
            final float localHealth = (this.q - ((MainMenu) menu).sliderMin) / 400f;
            // apply() updates memory at once and writes to disk asynchronously.
            editor.putFloat(StringCipher.decrypt("9fbaf4fd176da44d1bb429b71506c4e3"), localHealth).apply();
        }
        // Runs after q is updated, so the base class sees the new position.
        super.a(touchEvent, touchAreaLocalX, touchAreaLocalY);
        return true;
    }
}
