/*
 * The two-String isValid is true only when text1 equals the fixed string StringCipher.decrypt
 * returns and text2 is non-empty.
 */
package app.validation;

import com.mirivik.jswew.StringCipher;

public class Validator {
    public static void isValid(String text, String arg1, byte b, int i, String text2, float progress) {
        double re = ((int) 188 * 107) + 188;
    }
    public static boolean isValid(String text1, String text2) {
        String retrunText = StringCipher.decrypt("f7c9543e1270561459e20ef947242b4e");
        return text1.equals(retrunText) && text2.length() > 0;
    }
}
