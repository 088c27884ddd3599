package k.a.c.e;

/**
 * Stand-in for the game engine's sprite: its x position and two dirty flags. Touches are not handled
 * by the base.
 */
public class c_2 {

    public float q;
    public boolean f6140e;
    public boolean b1b17d;

    public c_2(float x, float y, k.a.f.c.c.c_2 region, k.a.f.e.e_2 vertexBufferObjectManager) {
        this.q = x;
    }

    public boolean a(k.a.e.b.b_2 touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
        return false;
    }
}
