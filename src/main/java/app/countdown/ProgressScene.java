package app.countdown;

import android.content.SharedPreferences;

import app.game.core.GameApp;
import com.game.scene.MenuView;
import com.mirivik.jswew.StringCipher;

import k.a.c.e.Sprite;
import k.a.e.b.TouchEvent;
import k.a.f.c.c.TextureRegion;
import k.a.f.e.VertexBufferObjectManager;

public class ProgressScene extends Sprite {

    public final MenuView menu;
    public boolean pressed = false;

    public ProgressScene(final MenuView menu, final float x, final float y, final TextureRegion region, final VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, region, vertexBufferObjectManager);
        this.menu = menu;
    }

    /**
     * A press arms the drag, a move moves the slider, and any other event disarms it and saves the
     * value.
     */
    @Override
    public boolean onTouch(final TouchEvent touchEvent, final float touchAreaLocalX, final float touchAreaLocalY) {
        if (touchEvent.isDown()) {
            pressed = true;
        } else if (touchEvent.isMove()) {
            // Moves only while armed and while x is already in range. The touch x, less 300, is
            // clamped to sliderMin to sliderMax.
            if (pressed && x >= ((MainMenu) menu).sliderMin && x <= ((MainMenu) menu).sliderMax) {
                if (touchEvent.x - 300.0F < ((MainMenu) menu).sliderMin) {
                    this.x = ((MainMenu) menu).sliderMin;
                    localToParentDirty = true;
                    parentToLocalDirty = true;
                }
                else if (touchEvent.x - 300.0F > ((MainMenu) menu).sliderMax) {
                    this.x = ((MainMenu) menu).sliderMax;
                    localToParentDirty = true;
                    parentToLocalDirty = true;
                } else {
                    this.x = touchEvent.x - 300.0F;
                    localToParentDirty = true;
                    parentToLocalDirty = true;
                }
                // For example, x = sliderMin + 200 gives 0.5; the result goes to the music manager
                // where SettingsScene uses the sound manager.
                final float volume = (this.x - ((MainMenu) menu).sliderMin) / 400f;
                GameApp.instance.engine.getMusicManager().setMasterVolume(volume);
            }
        } else {
            pressed = false;
            final SharedPreferences.Editor editor = MainMenu.preferencesOf(menu).edit();
            final float volume = (this.x - ((MainMenu) menu).sliderMin) / 400f;
            // apply() updates memory at once and writes to disk asynchronously.
            editor.putFloat(StringCipher.decrypt("9fbaf4fd176da44d1bb429b71506c4e3"), volume).apply();
        }
        // Runs after x is updated, so the base class sees the new position.
        super.onTouch(touchEvent, touchAreaLocalX, touchAreaLocalY);
        return true;
    }
}
