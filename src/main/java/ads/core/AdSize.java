/*
 * An immutable width and height pair, stored exactly as given.
 */
package ads.core;

/** A banner's size in dp. */
public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
