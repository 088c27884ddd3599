package app.entity.button;

import app.inject.touch.TouchEvent;
import app.intent.buffer.ButtonTexture;
import app.intent.texture.region.ButtonStyle;

/**
 * Stand-in for the game engine's button sprite (the engine's sprite under its readable name).
 */
public class MenuButton extends k.a.c.e.c_2 {

    public MenuButton(float x, float y, ButtonStyle style, ButtonTexture texture) {
        super(x, y, style, texture);
    }

    public boolean onTouch(TouchEvent event, float touchX, float touchY) {
        return super.a(event, touchX, touchY);
    }
}
