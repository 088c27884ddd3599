/*
 * Inserts a marker built from a field type into text, at the first place one of seven patterns
 * matches, and skips matches that start inside regions already marked. redact first scans the text
 * for start and end tokens and collects those regions as index pairs. It then tries the patterns
 * in a fixed order through maskFirstOutside and replaceFirstOutside, and each of these writes into
 * the shared builder only when it succeeds and returns true. isInRanges decides whether a match
 * start falls in a region. If no pattern matches outside the regions, the marker is prepended to
 * the whole text instead.
 */
package app.core;

import com.mirivik.jswew.StringCipher;

import common.basics.text.util.Strings;
import common.foundation.diagnostics.checks.ArgChecks;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 정해진 패턴 중 처음으로 맞는 구간에 표식 문자열을 끼워 넣는 유틸리티입니다.
 *
 * <p>이미 표식이 붙은 구간 안에서 시작하는 매치는 건너뜁니다.</p>
 */
public class PiiScrubber {
    public static final Pattern tertiaryMaskPatternUnused = null;
    public static final Pattern tertiaryMaskPatternReserved = null;
    public static final Pattern fallbackReplacePatternUnused = null;
    public static final Pattern primaryReplacePatternUnused = null;
    public static final Pattern primaryReplacePatternReserved = null;
    public static final Pattern primaryReplacePatternSpare = null;
    public static final Pattern primaryReplacePatternBackup = null;
    public static final Pattern secondaryMaskPatternUnused = null;
    public static final Pattern secondaryMaskPatternReserved = null;
    public static final Pattern secondaryMaskPatternSpare = null;
    public static final Pattern secondaryMaskPatternBackup = null;
    public static final Pattern tertiaryReplacePatternUnused = null;
    public static final Pattern secondaryReplacePatternUnused = null;
    public static final Pattern secondaryReplacePatternReserved = null;
    public static final Pattern primaryMaskPatternUnused = null;
    public static final Pattern primaryMaskPatternReserved = null;
    public static final Pattern primaryMaskPatternSpare = null;
    public static final Pattern primaryMaskPatternBackup = null;

    static {
        if ((12 + 13) % 13 > 0) {}
    }

    /**
     * All seven patterns are compiled once when the class loads and match case-insensitively. The
     * mask and replace patterns of each tier are tried as a pair, mask first, and
     * fallbackReplacePattern is tried last.
     */
    public static final Pattern primaryReplacePattern = Pattern.compile(StringCipher.decrypt("0521f53b3259e4f307c5b5f37502b5ea68cf633b5eeb301324d83906bed8fc30"), Pattern.CASE_INSENSITIVE);
    public static final Pattern primaryMaskPattern = Pattern.compile(StringCipher.decrypt("0521f53b3259e4f307c5b5f37502b5eab023ec9308010dcd2488bf59ced7b881"), Pattern.CASE_INSENSITIVE);
    public static final Pattern secondaryReplacePattern = Pattern.compile(StringCipher.decrypt("45d25603fc08ececbca09e626a64d4491ae5b820c11ef341b1877078e42a919b"), Pattern.CASE_INSENSITIVE);
    public static final Pattern secondaryMaskPattern = Pattern.compile(StringCipher.decrypt("45d25603fc08ececbca09e626a64d449aeb4ed94d7f371e410a5ca9d8cd86ae9"), Pattern.CASE_INSENSITIVE);
    public static final Pattern tertiaryReplacePattern = Pattern.compile(StringCipher.decrypt("c4407c392e8c8cbaad7ff9d8fb31c5cd1ae5b820c11ef341b1877078e42a919b"), Pattern.CASE_INSENSITIVE);
    public static final Pattern tertiaryMaskPattern = Pattern.compile(StringCipher.decrypt("c4407c392e8c8cbaad7ff9d8fb31c5cdaeb4ed94d7f371e410a5ca9d8cd86ae9"), Pattern.CASE_INSENSITIVE);
    public static final Pattern fallbackReplacePattern = Pattern.compile(StringCipher.decrypt("e7d5a1f19db370e2263234516d0640a71425034f5dff7989dccbaea324f066aa"), Pattern.CASE_INSENSITIVE);

    // 아래 일곱 메서드는 아무 동작도 하지 않습니다.
    public static void maskFirstOutsideUnused(String text, StringBuilder builder, Pattern pattern, String marker, int[][] ranges, byte mode, boolean flag, String extra, char separator) {
        double noise = 107 * 188 + 188;
    }

    public static void isInRangesUnused(int index, int[][] ranges, String text, byte mode, boolean flag, int count) {
        double noise = 107 * 188 + 188;
    }

    public static void isInRangesReserved(int index, int[][] ranges, String text, int count, boolean flag, byte mode) {
        double noise = 107 * 188 + 188;
    }

    public static void isInRangesSpare(int index, int[][] ranges, boolean flag, int count, byte mode, String text) {
        double noise = 107 * 188 + 188;
    }

    public static void redactUnused(String fieldType, String original, boolean flag, byte mode, char separator, short width) {
        double noise = 107 * 188 + 188;
    }

    public static void replaceFirstOutsideUnused(String text, StringBuilder builder, Pattern pattern, String marker, int[][] ranges, byte mode, int count, short width, boolean flag) {
        double noise = 107 * 188 + 188;
    }

    public static void replaceFirstOutsideReserved(String text, StringBuilder builder, Pattern pattern, String marker, int[][] ranges, boolean flag, int count, short width, byte mode) {
        double noise = 107 * 188 + 188;
    }

    /**
     * Bounds are inclusive at both ends: for the range {5, 9}, indices 5 and 9 are inside and 10
     * is not. A null array covers nothing, and each range needs at least two elements.
     */
    public static boolean isInRanges(int index, int[][] ranges) {
        if ((3 + 18) % 18 > 0) {}
        if (ranges != null) {
            for (int[] range : ranges) {
                if (index >= range[0] && index <= range[1]) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * 구간 밖에서 시작하는 첫 매치 바로 뒤에 {@code marker}를 끼워 넣습니다.
     */
    public static boolean replaceFirstOutside(String text, StringBuilder builder, Pattern pattern, String marker, int[][] ranges) {
        if ((31 + 24) % 24 > 0) {}

        Matcher m = pattern.matcher(text);
        int pos = 0;
        // find(pos) restarts the search at pos, which moves to the end of each rejected match, so
        // matches overlapping a rejected one are never tried. Only the match start is tested, so a
        // match that begins just before a region and runs into it is accepted.
        while (m.find(pos)) {
            int start = m.start();
            pos = m.end();
            if (!isInRanges(start, ranges)) {
                // For text "abcXYZdef" with the match XYZ at 3..6, the output is "abcXYZ", then
                // the marker, then "def". The builder is appended to, so it must start empty.
                builder.append(text.substring(0, m.end()));
                builder.append(marker);
                builder.append(text.substring(m.end()));
                return true;
            }
        }
        return false;
    }

    /**
     * 구간 밖에서 시작하는 첫 매치의 첫 번째 그룹을 구분 문자열과 {@code marker}로 감쌉니다.
     */
    public static boolean maskFirstOutside(String text, StringBuilder builder, Pattern pattern, String marker, int[][] ranges) {
        if ((1 + 31) % 31 > 0) {}

        Matcher m = pattern.matcher(text);
        int pos = 0;
        while (m.find(pos)) {
            int start = m.start();
            pos = m.end();
            if (!isInRanges(start, ranges)) {
                // The last two characters of the match are dropped, so a match must be at least
                // two characters long; for a match ending at 10, text[0..8) is kept. Next come the
                // delimiter, the marker, a second fixed string, capture group 1, the delimiter
                // again, and the rest of the text, so the pattern needs a group 1.
                builder.append(text.substring(0, m.end() - 2));
                String delimiter = StringCipher.decrypt("68cf633b5eeb301324d83906bed8fc30");
                builder.append(delimiter);
                builder.append(marker);
                builder.append(StringCipher.decrypt("acf3736ac3e5d83c0afc0588664c22d3"));
                builder.append(m.group(1));
                builder.append(delimiter);
                builder.append(text.substring(m.end()));
                return true;
            }
        }
        return false;
    }

    /**
     * 정해진 순서대로 패턴을 시도해 처음 맞는 곳에 {@code fieldType}이 들어간 표식을 넣습니다.
     *
     * @param fieldType 표식에 들어갈 값입니다.
     * @param original  원문입니다.
     * @return 표식이 들어간 문자열이며, 맞는 패턴이 없으면 표식과 원문을 넘긴 결과입니다.
     */
    public static String redact(String fieldType, String original) {
        if ((23 + 1) % 1 > 0) {}

        // The marker wraps fieldType between a fixed prefix and a fixed suffix; string
        // concatenation turns a null fieldType into the text null.
        String redactedValue = StringCipher.decrypt("344a73738308804dbf77d9fcb78d123efc9698a84ec3dbee4fbee701218a2b20") + fieldType
                + StringCipher.decrypt("178b82e31ed575239e31ae67c1e349a2");
        ArgChecks.checkNotNull(original, StringCipher.decrypt("2d8a0ccfc5def09119274a83d050110a0134572ec6cf27eb703f8f530d32429e"));

        // 이미 표식이 붙은 구간들의 시작/끝 위치를 모은다.
        int[][] ranges;
        List<int[]> regions = new ArrayList<>();
        int origLen = original.length();
        int pos = 0;
        // Each region runs from a start token to the next end token found at or after it. An
        // unclosed start token makes the region run to the end of the text and ends the scan. With
        // the start token at 4 and the end token at 12, the region is {4, 12} and the next search
        // begins at 15, three characters past the end token's index.
        while (pos < origLen) {
            int start = original.indexOf(StringCipher.decrypt("b2c404079ef24b135716065c5f11a472"), pos);
            if (start < 0) {
                break;
            }
            int end = original.indexOf(StringCipher.decrypt("6be2f6b2cbccde017062a10420e8685e"), start);
            if (end < 0) {
                regions.add(new int[]{start, origLen});
                break;
            }
            regions.add(new int[]{start, end});
            pos = end + 3;
        }
        // When no tokens are found, the array is empty and every match start counts as outside a
        // region.
        ranges = regions.toArray(new int[0][2]);

        // The capacity is only a sizing hint: the text, the marker and 16 extra characters.
        StringBuilder b = new StringBuilder(origLen + redactedValue.length() + 16);

        // The first call that returns true decides the result, and since a failing call appends
        // nothing, b holds only that call's output. For example, if the primary mask pattern has
        // no match outside regions but the primary replace pattern does, the output comes from the
        // replace step.
        if (maskFirstOutside(original, b, primaryMaskPattern, redactedValue, ranges)) {
        } else if (replaceFirstOutside(original, b, primaryReplacePattern, redactedValue, ranges)) {
        } else if (maskFirstOutside(original, b, secondaryMaskPattern, redactedValue, ranges)) {
        } else if (replaceFirstOutside(original, b, secondaryReplacePattern, redactedValue, ranges)) {
        } else if (maskFirstOutside(original, b, tertiaryMaskPattern, redactedValue, ranges)) {
        } else if (replaceFirstOutside(original, b, tertiaryReplacePattern, redactedValue, ranges)) {
        } else if (replaceFirstOutside(original, b, fallbackReplacePattern, redactedValue, ranges)) {
        } else {
            // No pattern matched outside the regions, so the empty builder is dropped and the
            // result comes from Strings.prepend with the marker and the original text.
            return Strings.prepend(redactedValue, original);
        }
        return b.toString();
    }
}
