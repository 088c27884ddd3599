/*
 * Encodes text as padded standard Base64 of its UTF-8 bytes, so "hi" becomes "aGk="; null text
 * throws NullPointerException.
 */
package common.services.format.text;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Text to a storable form: the UTF-8 bytes in Base64 (AppHelpers.putHashedEntry stores it).
 */
public final class TextCodec {
    public static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
