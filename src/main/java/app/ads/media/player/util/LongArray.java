/*
 * Collects longs in the order they are added and hands them back as an array of exactly the added
 * size.
 */
package app.ads.media.player.util;

import java.util.Arrays;

/**
 * A growable list of longs.
 */
public final class LongArray {
    private long[] values = new long[32];
    private int size;

    public void add(long value) {
        if (size == values.length) {
            // When the array is full at 32, then 64 and so on, the capacity doubles, so adds cost
            // amortized constant time.
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    /** A copy of the values added so far. */
    public long[] toArray() {
        return Arrays.copyOf(values, size);
    }
}
