package app.inject.touch;

/**
 * Stand-in for the game engine's touch event under its readable name.
 */
public class TouchEvent extends k.a.e.b.b_2 {

    public TouchEvent(int action, float x) {
        super(action, x);
    }

    public boolean isDown() {
        return a();
    }

    public boolean isUp() {
        return c();
    }
}
