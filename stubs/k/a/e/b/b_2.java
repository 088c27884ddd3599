package k.a.e.b;

/**
 * Stand-in for the game engine's touch event (the engine itself is not part of this project):
 * an action and the x position of the touch.
 */
public class b_2 {

    public static final int DOWN = 0;
    public static final int UP = 1;
    public static final int MOVE = 2;

    public final int action;
    public float f86b36;

    public b_2(int action, float x) {
        this.action = action;
        this.f86b36 = x;
    }

    public boolean a() {
        return action == DOWN;
    }

    public boolean b() {
        return action == MOVE;
    }

    public boolean c() {
        return action == UP;
    }
}
