/*
 * Decrypts hex-encoded AES strings using a key derived with PBKDF2 from a fixed string. decrypt
 * catches every failure and returns null, so callers such as Night get a null key or value instead
 * of an exception.
 */
package com.mirivik.jswew;

import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class StringCipher {
    public static String decrypt(String hexEncoded) {
        try {
            return StringCipher.decryptAes(hexEncoded);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }


    public static String decode(String hexEncoded) {
        return StringCipher.decrypt(hexEncoded);
    }

    public static String[] decryptAll(String[] values){
        String[] decryptedValues = new String[values.length];
        for (int i =0; i<values.length;i++) {
            decryptedValues[i] = StringCipher.decrypt(values[i]);
        }
        return decryptedValues;
    }

    public static String decryptAes(String encryptedMsg) throws Exception {

        // Used as both the PBKDF2 password and salt
        String codeBase = "PASSPHRASE_PLACEHOLDER";
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        // This uses 128 iterations and a 256-bit key. The derivation is repeated on every call, so
        // each decrypt does the full PBKDF2 work again.
        KeySpec spec = new PBEKeySpec(codeBase.toCharArray(), codeBase.getBytes(), 128, 256);
        SecretKey tmp = factory.generateSecret(spec);
        SecretKey key = new SecretKeySpec(tmp.getEncoded(), "AES");

        // In ECB with PKCS5 padding, the input must be a whole number of 16-byte blocks, that is
        // 32 hex characters per block. A wrong length or a bad pad throws, and decrypt catches the
        // exception.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,key); // Prepare ourselves to decrypt
        byte[] decrypted = cipher.doFinal(StringCipher.toByte(encryptedMsg)); // Pass the bytes to decrypt
        return new String(decrypted);

    }

    // Used to translate our ASCII string from hex encoding to straight byte encoding
    private static byte[] toByte(String hex) {
        // Each pair of hex characters becomes one byte, and a trailing odd character is dropped.
        // "7f" gives 127, while "ff" parses to 255 and byteValue wraps it to -1.
        byte[] bytes = new byte[hex.length() / 2];
        for(int i = 0; i<bytes.length;i++) {
            bytes[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return bytes;
    }
}
