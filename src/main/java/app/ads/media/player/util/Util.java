/*
 * Locale-free text helpers and binary searches over sorted long arrays; both searches reduce to
 * one count of the elements below a value.
 */
package app.ads.media.player.util;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Static helpers.
 */
public final class Util {
    private Util() {
    }

    /** The string's UTF-8 bytes. */
    public static byte[] getUtf8Bytes(String value) {
        return value.getBytes(StandardCharsets.UTF_8);
    }

    /** Lower case whatever the default locale. */
    public static String toLowerInvariant(String text) {
        return text.toLowerCase(Locale.ROOT);
    }

    /**
     * Index of the first element above value (or equal to it when inclusive) in a sorted array;
     * array.length when there is none, or the last index when stayInBounds.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        // Inclusive counts strictly-below elements, giving the first element at or above value; on
        // {10, 20, 20, 30} and 20 that is 1 inclusive, 3 exclusive.
        int index = countBelow(array, value, !inclusive);
        // On an empty array this still gives -1.
        return stayInBounds ? Math.min(array.length - 1, index) : index;
    }

    /**
     * Index of the last element below value (or equal to it when inclusive) in a sorted array; -1
     * when there is none, or 0 when stayInBounds.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        // On {10, 20, 20, 30} and 20 this gives 2 inclusive, 0 exclusive.
        int index = countBelow(array, value, inclusive) - 1;
        return stayInBounds ? Math.max(0, index) : index;
    }

    /** How many leading elements of the sorted array are below value, or equal to it when orEqual. */
    private static int countBelow(long[] array, long value, boolean orEqual) {
        int low = 0;
        int high = array.length;
        while (low < high) {
            // The unsigned shift halves low + high correctly even if the sum overflows int.
            int mid = (low + high) >>> 1;
            if (array[mid] < value || (orEqual && array[mid] == value)) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return low;
    }
}
