package app.countdown;

import android.content.SharedPreferences;

import app.game.core.GameApp;
import com.game.scene.MenuView;
import com.mirivik.jswew.StringCipher;

public class SettingsScene extends k.a.c.e.c_2 {

    public final MenuView menu;
    public boolean pressed = false;

    public SettingsScene(final MenuView menu, final float x, final float y, final k.a.f.c.c.c_2 buttonStyle, final k.a.f.e.e_2 buttonTexture) {
        super(x, y, buttonStyle, buttonTexture);
        this.menu = menu;
    }

    /**
     * a() arms the drag, b() moves the slider, and any other event disarms it and saves the value.
     */
    @Override
    public boolean a(final k.a.e.b.b_2 touchEvent, final float touchAreaLocalX, final float touchAreaLocalY) {
        if (touchEvent.a()) {
            this.pressed = true;
        } else if (touchEvent.b()) {
            // Moves only while armed and while q is already within sliderMin to sliderMax. The
            // touch x is shifted by 300 and clamped to that range.
            if (this.pressed && this.q >= ((MainMenu) this.menu).sliderMin && this.q <= ((MainMenu) this.menu).sliderMax) {
                if (touchEvent.f86b36 - 300.0F < ((MainMenu) this.menu).sliderMin) {
                    this.q = ((MainMenu) this.menu).sliderMin;
                    this.f6140e = true;
                    this.b1b17d = true;
                }
                else if (touchEvent.f86b36 - 300.0F > ((MainMenu) this.menu).sliderMax) {
                    this.q = ((MainMenu) this.menu).sliderMax;
                    this.f6140e = true;
                    this.b1b17d = true;
                } else {
                    this.q = touchEvent.f86b36 - 300.0F;
                    this.f6140e = true;
                    this.b1b17d = true;
                }
                // Normalised by 400. For example, q = sliderMin + 100 gives 0.25, and the value
                // reaches 1 only if the range spans 400.
                final float localHealth = (this.q - ((MainMenu) this.menu).sliderMin) / 400f;
                final k.a.a.b_2 prefs = (k.a.a.b_2) GameApp.instance.scene.d();
                prefs.a(localHealth);
            }
        } else {
            this.pressed = false;
            final SharedPreferences.Editor editor = MainMenu.preferencesOf(this.menu).edit();
            final float localHealth = (this.q - ((MainMenu) this.menu).sliderMin) / 400f;
            // commit() writes synchronously on this thread, unlike ProgressScene's apply().
            editor.putFloat(StringCipher.decrypt("92d0216a333fe8b8bec501320ec486cb"), localHealth).commit();
        }
        // Runs after q is updated, so the base class sees the new position.
        super.a(touchEvent, touchAreaLocalX, touchAreaLocalY);
        return true;
    }
}
