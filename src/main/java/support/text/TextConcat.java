/*
 * Gathers thin static aliases over the inherited helpers, so callers written against any of
 * several names reach the same builder, concatenation, clock and id functions. Each alias
 * delegates in a single step, either to an inherited helper or to another alias in this class, so
 * each group of alias chains gives identical results.
 */
package support.text;

/**
 * String and clock helpers of the mediation parts, on AppHelpers. The Strings classes of app.files.*,
 * sdk.util.text.helpers, sdk.base.util.text and base.common.util.time are other names of this one.
 */
public class TextConcat extends app.support.util.AppHelpers {
    /** Like new StringBuilder(text), but a null text starts it with "null" as + would. */
    public static StringBuilder builder(String text) {
        return newBuilder(text);
    }

    /**
     * Delegates to builder, so a null text starts the builder the same way.
     */
    public static StringBuilder builderOf(String text) {
        return builder(text);
    }

    public static StringBuilder buildMessage(String text) {
        return builder(text);
    }

    /**
     * Joins the two strings through the given builder using the inherited pair appender and
     * returns the resulting string.
     */
    public static String join(StringBuilder builder, String first, String second) {
        return appendPair(builder, first, second);
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return join(builder, first, second);
    }

    /**
     * Overload without a builder, using the inherited string concatenation.
     */
    public static String join(String first, String second) {
        return concatStrings(first, second);
    }

    /** Epoch milliseconds. */
    public static long now() {
        // The other clock aliases below all end here.
        return nowMillis();
    }

    public static long time() {
        return now();
    }

    /** A fresh random id. */
    public static String randomId() {
        // Not taken from the clock: each call gives a new random UUID string.
        return java.util.UUID.randomUUID().toString();
    }

    public static long currentTimeMillis() {
        return now();
    }

    public static String buildMessage(String first, Object value, String last) {
        // Puts the value between first and last through the inherited helper.
        return concatObjectSuffix(first, value, last);
    }

    public static String buildMessage(StringBuilder builder, String first, String second) {
        // Same as join with a builder; it is told apart from the one-argument buildMessage only by
        // its overload.
        return join(builder, first, second);
    }
}
