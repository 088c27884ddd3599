/*
 * Throws a bare IllegalArgumentException, with no message, when a required condition is false.
 */
package app.ads.media.player.util;

/**
 * Argument checks.
 */
public final class Assertions {
    private Assertions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
