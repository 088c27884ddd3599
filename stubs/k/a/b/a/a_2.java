package k.a.b.a;

/**
 * Stand-in for the game engine's camera: bounds, the entity it chases and its centre.
 */
public class a_2 {

    public float minX, minY, maxX, maxY;
    public float centerX, centerY;
    public Object i;

    public void b(float minX, float minY, float maxX, float maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    public void d(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }
}
