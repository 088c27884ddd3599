/*
 * Encrypts and decrypts auction payload text with a key by passing each call unchanged to
 * TextCipher.
 */
package ad.mediation.support;

import app.cache.TextCipher;

/** The auction payload cipher: app.cache.TextCipher under the auction client's names. */
public class CryptoUtil {
    public static String encryptPayload(String key, String text) {
        return TextCipher.encrypt(key, text);
    }

    public static String decryptPayload(String key, String text) {
        return TextCipher.decrypt(key, text);
    }
}
