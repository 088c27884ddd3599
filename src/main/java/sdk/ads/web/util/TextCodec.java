/*
 * Uri.encode percent-escapes all but letters, digits and a few marks, so "a b" becomes "a%20b".
 */
package sdk.ads.web.util;

import android.net.Uri;

/**
 * Encodes a key or value for the page's script (URI encoding; null stays null).
 */
public class TextCodec {
    public static String encode(String text) {
        return Uri.encode(text);
    }
}
