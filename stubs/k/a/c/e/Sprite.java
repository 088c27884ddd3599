package k.a.c.e;

import k.a.e.b.TouchEvent;
import k.a.f.c.c.TextureRegion;
import k.a.f.e.VertexBufferObjectManager;

/**
 * Stand-in for the game engine's sprite: its x position and two dirty flags. Touches are not handled
 * by the base.
 */
public class Sprite {

    public float x;
    public boolean localToParentDirty;
    public boolean parentToLocalDirty;

    /**
     * Only x is stored; y, the texture region and the buffer manager are dropped here, unlike the
     * engine's sprite, which keeps its position and region.
     */
    public Sprite(float x, float y, TextureRegion region, VertexBufferObjectManager vertexBufferObjectManager) {
        this.x = x;
    }

    public boolean onTouch(TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
        return false;
    }
}
