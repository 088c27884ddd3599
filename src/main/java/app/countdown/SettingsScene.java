package app.countdown;

import android.content.SharedPreferences;

import app.game.core.GameApp;
import com.game.scene.MenuView;
import com.mirivik.jswew.StringCipher;

import k.a.c.e.Sprite;
import k.a.e.b.TouchEvent;
import k.a.f.c.c.TextureRegion;
import k.a.f.e.VertexBufferObjectManager;

public class SettingsScene extends Sprite {

    public final MenuView menu;
    public boolean pressed = false;

    public SettingsScene(final MenuView menu, final float x, final float y, final TextureRegion region, final VertexBufferObjectManager vertexBufferObjectManager) {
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
            this.pressed = true;
        } else if (touchEvent.isMove()) {
            // Moves only while armed and while x is already within sliderMin to sliderMax. The
            // touch x is shifted by 300 and clamped to that range.
            if (this.pressed && this.x >= ((MainMenu) this.menu).sliderMin && this.x <= ((MainMenu) this.menu).sliderMax) {
                if (touchEvent.x - 300.0F < ((MainMenu) this.menu).sliderMin) {
                    this.x = ((MainMenu) this.menu).sliderMin;
                    this.localToParentDirty = true;
                    this.parentToLocalDirty = true;
                }
                else if (touchEvent.x - 300.0F > ((MainMenu) this.menu).sliderMax) {
                    this.x = ((MainMenu) this.menu).sliderMax;
                    this.localToParentDirty = true;
                    this.parentToLocalDirty = true;
                } else {
                    this.x = touchEvent.x - 300.0F;
                    this.localToParentDirty = true;
                    this.parentToLocalDirty = true;
                }
                // Normalised by 400. For example, x = sliderMin + 100 gives 0.25, and the value
                // reaches 1 only if the range spans 400.
                final float volume = (this.x - ((MainMenu) this.menu).sliderMin) / 400f;
                GameApp.instance.engine.getSoundManager().setMasterVolume(volume);
            }
        } else {
            this.pressed = false;
            final SharedPreferences.Editor editor = MainMenu.preferencesOf(this.menu).edit();
            final float volume = (this.x - ((MainMenu) this.menu).sliderMin) / 400f;
            // commit() writes synchronously on this thread, unlike ProgressScene's apply().
            editor.putFloat(StringCipher.decrypt("92d0216a333fe8b8bec501320ec486cb"), volume).commit();
        }
        // Runs after x is updated, so the base class sees the new position.
        super.onTouch(touchEvent, touchAreaLocalX, touchAreaLocalY);
        return true;
    }
}
