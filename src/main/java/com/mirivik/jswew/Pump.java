package com.mirivik.jswew;

import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Pump {

    public static void ignoreSecond(String x, byte b, short c, String y, float d) {double e = 107 * 188 + 188;}
    public static void ignoreFirst(String x, byte b, String y, float d, short c) {double e = 107 * 188 + 188;}
    public static void noOp(Bundle x, float e, byte y, boolean x2, char z2) {double z = 107 * 188 + 188;}
    public static void noOp(Bundle x, boolean y, float e, char z2, byte x2) {double z = 107 * 188 + 188;}
    public static void noOp(String x, String y, int i, float e, String z, byte z2) {double z3 = 107 * 188 + 188;}

    /**
     * Input not starting with either prefix gets a fixed prefix so URL can parse it; a malformed
     * result gives "". A fixed leading four-character label is then cut from the host.
     */
    public static String extractHost(String input) {
        String url = null;
        if (input.startsWith(StringCipher.decrypt("222f0eebd1f6f9e70cc48ad19a7f19f2")) ||input.startsWith(StringCipher.decrypt("a3eeb2e38b51f93bd15ffb959621d22d")))
            url = input;
        else
            url = StringCipher.decrypt("b06e90f06c7dc6e24d52dc20875026f4") + input;
        String host;
        try {
            URL parsed = new URL(url);
            host = parsed.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "";
        }
        host = host.startsWith(StringCipher.decrypt("656709319a18f3f58f533f4c5ad94263")) ? host.substring(4) : host;
        return host;
    }

    /**
     * Equal hosts, or either being a subdomain of the other, match; the suffix check is
     * case-sensitive and needs a dot before the suffix, so "b.com" matches "a.b.com" but not
     * "ab.com". Otherwise, with equal part counts, parts are compared from the last one, ignoring
     * case; the first equal part longer than three characters means true, and any earlier mismatch
     * means false.
     */
    public static boolean hostsMatch(String host1, String host2) {
        if (host1.equals(host2) ||host1.endsWith("." + host2) || host2.endsWith("." + host1)) {
            return true;
        } else {
            String[] s1 = host1.split(StringCipher.decrypt("4bc9aaea63768ffd8f3c3d8110f43eb3"));
            String[] s2 = host2.split(StringCipher.decrypt("4bc9aaea63768ffd8f3c3d8110f43eb3"));
            if (s1.length == s2.length) {
                for (int i = s1.length-1; i >= 0; --i) {
                    if (!s1[i].equalsIgnoreCase(s2[i])) {
                        return false;
                    } else if (s1[i].length() > 3) {
                        return true;
                    }
                }

                return false;
            } else {
                return false;
            }
        }
    }

    /**
     * Null extras give null. Values that are not strings map to null, since Bundle.getString
     * returns null for other types.
     */
    public static Map<String, String> bundleToMap(Bundle extras) {
        if (extras != null) {
            Map<String, String> map = new HashMap<>();
            Set<String> keySet = extras.keySet();
            if (keySet != null) {
                for (String k : keySet) {
                    map.put(k, extras.getString(k));
                }

                return map;
            }
        }

        return null;
    }

}
