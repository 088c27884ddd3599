package c.f.f;

/**
 * A width and a height, in modules.
 */
public final class b_2 {

  private final int width;
  private final int height;

  public b_2(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
