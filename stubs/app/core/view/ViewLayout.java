package app.core.view;

/**
 * Stand-in for the game engine's camera under its readable name.
 */
public class ViewLayout extends k.a.b.a.a_2 {

    public Object target;

    public void setTarget(Object target) {
        this.target = target;
        this.i = target;
    }

    public void setBounds(float minX, float minY, float maxX, float maxY) {
        b(minX, minY, maxX, maxY);
    }

    public void setSize(float centerX, float centerY) {
        d(centerX, centerY);
    }
}
