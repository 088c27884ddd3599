package k.a.c.c;

/**
 * Stand-in for the game engine's scene: it keeps the child scene set on it.
 */
public class e_2 {

    public e_2 child;

    public void a(e_2 child, boolean drawBackground, boolean updateBackground, boolean modal) {
        this.child = child;
    }
}
