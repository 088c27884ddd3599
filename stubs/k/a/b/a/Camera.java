package k.a.b.a;

/**
 * Stand-in for the game engine's camera: bounds, the entity it chases and its centre.
 */
public class Camera {

    public float minX, minY, maxX, maxY;
    public float centerX, centerY;
    public Object chaseEntity;

    public void setChaseEntity(Object chaseEntity) {
        this.chaseEntity = chaseEntity;
    }

    public void setBounds(float minX, float minY, float maxX, float maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    public void setCenter(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }
}
