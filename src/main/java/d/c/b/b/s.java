package d.c.b.b;

/**
 * Thrown when the media being parsed is malformed; unchecked.
 */
public class s extends RuntimeException {
    public s(String message) {
        super(message);
    }
}
