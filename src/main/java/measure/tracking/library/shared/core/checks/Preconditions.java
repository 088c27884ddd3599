/*
 * Throw-on-failure checks that return quietly when the value passes.
 */
package measure.tracking.library.shared.core.checks;

/**
 * Argument checks of the measurement engine; a failed check throws IllegalArgumentException with
 * the caller's message. The other check classes (common.foundation.diagnostics.checks.ArgChecks,
 * sdk.common.lang.checks.ArgChecks) are these.
 */
public class Preconditions {
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * A null value throws NullPointerException before the test; a length equal to maxLength
     * passes, so maxLength 3 accepts "abc" and rejects "abcd".
     */
    public static void checkMaxLength(String value, int maxLength, String message) {
        if (value.length() > maxLength) {
            throw new IllegalArgumentException(message);
        }
    }
}
