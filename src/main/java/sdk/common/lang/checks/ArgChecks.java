/*
 * Presence and state checks that throw on failure and return otherwise.
 */
package sdk.common.lang.checks;

import android.text.TextUtils;

import measure.tracking.library.shared.core.checks.Preconditions;

import sdk.viewability.library.core.api.session.Session;

/**
 * The engine's argument checks (Preconditions) under the WebView bridge's names.
 */
public class ArgChecks extends Preconditions {
    public static void checkPresent(Object value, String message) {
        checkNotNull(value, message);
    }

    /**
     * Chosen over the Object overload for String arguments at compile time; null and empty text
     * both throw.
     */
    public static void checkPresent(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotFinished(Session session) {
        // Throws IllegalStateException, so code that catches only argument errors does not stop
        // it.
        if (session.finished) {
            throw new IllegalStateException("session finished");
        }
    }
}
