package k.a.e.b;

/**
 * Stand-in for the game engine's touch event (the engine itself is not part of this project):
 * an action and the x position of the touch.
 */
public class TouchEvent {

    public static final int DOWN = 0;
    public static final int UP = 1;
    public static final int MOVE = 2;

    public final int action;
    public float x;

    public TouchEvent(int action, float x) {
        this.action = action;
        this.x = x;
    }

    public boolean isDown() {
        return action == DOWN;
    }

    public boolean isMove() {
        return action == MOVE;
    }

    public boolean isUp() {
        return action == UP;
    }
}
