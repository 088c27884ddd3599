/*
 * Two static helpers for ad params: URL encoding, and ad type lookup by name.
 */
package app.sdk.core.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import app.sdk.core.model.AdType;

public class AdUtils {
    /** URL-encodes a param value (UTF-8); a null value throws, which the caller catches. */
    public static String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this checked exception is rethrown as an unchecked
            // one.
            throw new IllegalStateException(e);
        }
    }

    /** The ad type named by the text in any letter case, or null. */
    public static AdType parseAdType(String name) {
        for (AdType type : AdType.values()) {
            // Upper-casing in Locale.US keeps the match from depending on the device's locale.
            // Example: "banner" becomes "BANNER" and returns BANNER, "video" returns null, and a
            // null name throws.
            if (type.name().equals(name.toUpperCase(Locale.US))) {
                return type;
            }
        }
        return null;
    }
}
