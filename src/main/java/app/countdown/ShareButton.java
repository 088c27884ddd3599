package app.countdown;

import app.game.core.GameApp;
import app.game.scene.ButtonHolder;

import k.a.c.e.Sprite;
import k.a.e.b.TouchEvent;
import k.a.f.c.c.TextureRegion;
import k.a.f.e.VertexBufferObjectManager;

/**
 * Hands the screen to the host's share action on release after a press. Unlike the level buttons,
 * it checks no ready or held flag.
 */
public class ShareButton extends Sprite {


    public boolean touched = false;
    public final ButtonHolder screen;

    public ShareButton(ButtonHolder screen, float posX, float posY, TextureRegion region, VertexBufferObjectManager vertexBufferObjectManager) {
        super(posX, posY, region, vertexBufferObjectManager);
        this.screen = screen;
    }

    /**
     * A down event plays the sound and arms the button. Every event returns true.
     */
    @Override
    public boolean onTouch(TouchEvent event, float touchX, float touchY) {
        super.onTouch(event, touchX, touchY);
        if (event.isDown()) {
            if (GameApp.instance.touchSound != null) {
                GameApp.instance.touchSound.play();
            }
            touched = true;
            return true;
        }

        if (event.isUp()) {
            if (touched) {
                GameApp.instance.host.share(screen);
            }
            return true;
        }
        return true;
    }
}
