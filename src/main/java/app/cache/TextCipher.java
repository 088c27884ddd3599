/*
 * Encrypts and decrypts strings with a symmetric cipher keyed from a text key, exchanging
 * ciphertext as Base64. Both public methods derive the key through makeKey, use the same fixed
 * 16-byte IV and hold the class lock, so calls run one at a time. Empty input on either side
 * yields an empty string, and so does any cipher failure. decrypt also reports its first failure
 * as an event.
 */
package app.cache;

import android.text.TextUtils;
import android.util.Base64;

import com.mirivik.jswew.StringCipher;

import app.task.event.NetworkAdapter;
import app.task.model.service.EventReporter;
import app.task.model.service.Reporters;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class TextCipher {

    private static boolean spareFlagC;
    /**
     * Set by the first decrypt failure and never cleared, so at most one failure report is sent
     * while the class is loaded.
     */
    private static boolean errorReported;
    private static boolean spareFlagA;
    private static boolean spareFlagD;
    private static boolean spareFlagB;

    public static String encrypt(String key, String value) {
        synchronized (TextCipher.class) {
            // A null or empty key or value returns an empty string without touching the cipher.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return "";
            }
            try {
                SecretKeySpec secretKey = makeKey(key);
                byte[] bytes = value.getBytes(StringCipher.decrypt("aaeea8dc3660ca86af9465128a50884b"));
                byte[] ivBytes = new byte[16];
                Arrays.fill(ivBytes, (byte) 0);
                IvParameterSpec iVectSpec = new IvParameterSpec(ivBytes);

                Cipher cipher = Cipher.getInstance(StringCipher.decrypt("094614f3e95dcd3d000fea8cda80792375968ebc30f1e93fd80ad1541239f14d"));

                cipher.init(Cipher.ENCRYPT_MODE, secretKey, iVectSpec);
                byte[] result = cipher.doFinal(bytes);
                value = Base64.encodeToString(result, Base64.DEFAULT);
                // Every match of a system property's value, used as a regular expression, is
                // removed from the Base64 text before it is returned.
                return value.replaceAll(System.getProperty(StringCipher.decrypt("815b3e50c8f68b1fdf2bdf93cd0b74a8")), "");
            } catch (Exception e) {
                // Failures fall through to the empty-string return, so callers cannot tell a
                // failure from empty input.
                e.printStackTrace();
            }
            return "";
        }
    }

    public static void noop(String text, String text2, float amount, String text3, boolean flag, short shortValue) {
        double value = 107 * 188 + 188;
    }

    public static void noop(String text, String text2, short shortValue, String text3, float amount, boolean flag) {
        double value = 107 * 188 + 188;
    }

    public static String decrypt(String key, String value) {
        synchronized (TextCipher.class) {
            if (TextUtils.isEmpty(key)) {
                return "";
            }
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            try {
                SecretKeySpec secretKey = makeKey(key);
                byte[] ivBytes = new byte[16];
                Arrays.fill(ivBytes, (byte) 0);
                // Decryption only works with the IV that encrypt used, so both build the same 16
                // bytes filled with zero.
                IvParameterSpec iVectSpec = new IvParameterSpec(ivBytes);
                // decode base64
                byte[] decoded = Base64.decode(value, Base64.DEFAULT);

                Cipher cipher = Cipher.getInstance(StringCipher.decrypt("094614f3e95dcd3d000fea8cda80792375968ebc30f1e93fd80ad1541239f14d"));
                cipher.init(Cipher.DECRYPT_MODE, secretKey, iVectSpec);
                byte[] result = cipher.doFinal(decoded);
                // The plaintext bytes become a String in the platform default charset.
                return new String(result);
            } catch (Exception e) {
                e.printStackTrace();
                // Only the first failure is reported.
                if (!errorReported) {
                    errorReported = true;
                    // The payload starts from AppSettings.buildBaseJson(false) and gets two extra
                    // fields. A JSON error loses only those fields, and the event is still sent.
                    JSONObject extras = AppSettings.buildBaseJson(false);
                    try {
                        extras.put(StringCipher.decrypt("beb4e42ac2a978c79e25ea6540ef94b8"), StringCipher.decrypt("3a6a5f8ea6b95ee64ca056b7d3bc474e"));
                        extras.put(StringCipher.decrypt("0291a1779a169210346f3eb9aed41491"), 1);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    // The event is built with code 114 and the extras, then handed to the shared
                    // reporter.
                    NetworkAdapter event = new NetworkAdapter(114, extras);
                    ((EventReporter) Reporters.getInstance())
                            .report(event, StringCipher.decrypt("814c119c9b45d5dba9d48f2cfc593ef54a14df5f8894b75279e09ca8725c0b68c234b0fa8b0180edeb5172971434864648a93a13fc17c0eedbc1f43333208ac2"));
                }
            }
        }
        // Reached after any caught failure, outside the lock.
        return "";
    }

    /**
     * Turns the text key into exactly 32 key bytes: the encoded key is copied in and the rest
     * stays zero, or it is cut at 32 bytes. For example, a 10-byte key fills bytes 0 to 9 and
     * leaves 22 zero bytes, while a 40-byte key keeps only its first 32.
     */
    private static SecretKeySpec makeKey(String value) throws UnsupportedEncodingException {
        //get the bytes of the key
        byte[] keyBytes = new byte[32];
        Arrays.fill(keyBytes, (byte) 0);
        byte[] bytes = value.getBytes(StringCipher.decrypt("0648e6a5f10f26ee86f5695d7508ad5c"));
        System.arraycopy(bytes, 0, keyBytes, 0, bytes.length >= keyBytes.length ? keyBytes.length : bytes.length);
        // creates a key for the given key bytes and algorithm specified by the name
        return new SecretKeySpec(keyBytes, StringCipher.decrypt("ac20e3a8840cfb5e3fc6e87c4675bf8e"));
    }

    private static void noop(String text, byte byteValue, String text2, float amount, boolean flag) {
        double value = 107 * 188 + 188;
    }

    public static void noop(String text, String text2, float amount, byte byteValue, char character, short shortValue) {
        double value = 107 * 188 + 188;
    }

    public static void noop(String text, String text2, float amount, char character, byte byteValue, short shortValue) {
        double value = 107 * 188 + 188;
    }

    public static void noop(String text, String text2, short shortValue, char character, byte byteValue, float amount) {
        double value = 107 * 188 + 188;
    }

    private static void noop(String text, String text2, boolean flag, byte byteValue, float amount) {
        double value = 107 * 188 + 188;
    }
}
