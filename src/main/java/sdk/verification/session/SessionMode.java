/*
 * Three modes whose JSON text is the lower-cased constant name.
 */
package sdk.verification.session;

import java.util.Locale;

/**
 * Who reports a session's events. The JSON text is the lower-cased name, which the page's
 * upper-cased lookup (WebViewBridge.attach) turns back into the constant.
 */
public enum SessionMode {
    DEFAULT, FALLBACK, NONE;

    @Override
    public String toString() {
        // Locale.ROOT keeps lower-casing independent of the default locale, so FALLBACK gives
        // "fallback" under any locale.
        return name().toLowerCase(Locale.ROOT);
    }
}
