package app.ads.media.player.util;

/**
 * Byte array with a read position; the same thing as {@link d.c.b.b.q0.n}, which holds the members.
 */
public class ParsableBytes extends d.c.b.b.q0.n {
    public ParsableBytes(int size) {
        super(size);
    }
}
