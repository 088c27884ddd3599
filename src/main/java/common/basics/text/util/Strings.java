/*
 * Joins by plain concatenation, so prepend("[x]", "abc") gives "[x]abc"; a null argument becomes
 * "null".
 */
package common.basics.text.util;

/**
 * Text helpers.
 */
public class Strings {
    /**
     * The marker put in front of the text: where PiiScrubber.redact finds no place for it.
     */
    public static String prepend(String marker, String original) {
        return marker + original;
    }
}
