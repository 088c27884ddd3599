package d.c.b.b.q0;

import java.util.Arrays;

/**
 * A growable list of longs.
 */
public final class i_2 {
    private long[] values = new long[32];
    private int size;

    public void a(long value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    /** A copy of the values added so far. */
    public long[] b() {
        return Arrays.copyOf(values, size);
    }
}
