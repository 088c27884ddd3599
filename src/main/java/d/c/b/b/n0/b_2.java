package d.c.b.b.n0;

/**
 * A subtitle decoder that turns one buffer of bytes into a subtitle.
 */
public abstract class b_2 {
    protected final String name;

    protected b_2(String name) {
        this.name = name;
    }

    /** Decodes the first length bytes of data. */
    public final d_2 decode(byte[] data, int length) {
        return a(data, length, false);
    }

    protected abstract d_2 a(byte[] data, int length, boolean reset);
}
