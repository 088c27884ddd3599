package sdk.common.lang.checks;

import android.text.TextUtils;

import measure.tracking.library.shared.core.checks.Preconditions;

import sdk.viewability.library.core.api.session.Session;

/**
 * The engine's argument checks (Preconditions) under the WebView bridge's names.
 */
public class ArgChecks extends Preconditions {
    public static void release(Object value, String message) {
        checkNotNull(value, message);
    }

    public static void release(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void attach(Session session) {
        if (session.finished) {
            throw new IllegalStateException("session finished");
        }
    }
}
