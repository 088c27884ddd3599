/*
 * Decodes a text subtitle format by reading lines. A format line names the columns, and each cue
 * line is split into those columns to get a start time, an optional end time and the text. The
 * column positions found by parseFormatLine are kept in fields and read by parseCueLine, so a
 * format line must be parsed before cue lines yield cues. That line comes from initialization
 * data, or else from each sample, whose header is skipped first. Each cue is stored with its start
 * time, plus a null cue at its end time when one exists.
 */
package app.factory.subtitle;

import android.text.TextUtils;
import android.util.Log;

import app.ads.media.player.subtitle.Cue;
import app.ads.media.player.subtitle.SimpleSubtitleDecoder;
import app.ads.media.player.subtitle.Subtitle;
import app.ads.media.player.util.Assertions;
import app.ads.media.player.util.LongArray;
import app.ads.media.player.util.ParsableBytes;
import app.ads.media.player.util.Util;

import com.mirivik.jswew.StringCipher;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decodes subtitle data made of a format line and timed cue lines.
 */
public final class TimedTextDecoder extends SimpleSubtitleDecoder {

    private static final Pattern spareFieldPatternA = null;
    private static final Pattern spareFieldPatternB = null;
    private static final Pattern spareFieldPatternC = null;
    /**
     * Must match the whole timecode; parseTimecode reads groups 1 to 4 as hours, minutes, seconds
     * and centiseconds.
     */
    private static final Pattern timecodePattern = Pattern
            .compile(StringCipher.decrypt("a5256189d1ea4e3c44a3c7adf6556abef3de9f5d52f753265aacb840a5846d8a3fc1b2c0dbe6df28b201b53b0fdcd293"));

    /**
     * True when the format line came from initialization data. In that case decode neither skips a
     * header nor accepts format lines from the sample.
     */
    private final boolean hasCodecData;
    /**
     * Number of format columns, or 0 when a required column is missing, which makes parseCueLine
     * drop every cue line. The three indexes below are the positions of the start, end and text
     * columns.
     */
    private int fieldCount;
    private int startIndex;
    private int endIndex;
    private int textIndex;

    private int spareFieldCountA;
    private int spareStartIndexA;
    private int spareEndIndex;
    private int spareTextIndexA;
    private boolean spareFlag;
    private int spareFieldCountB;
    private int spareStartIndexB;
    private int spareTextIndexB;
    private int spareFieldCountC;
    private int spareStartIndexC;
    private int spareTextIndexC;
    private int spareFieldCountD;
    private int spareTextIndexD;

    /**
     * @param initializationData Optional initialization data for the decoder. If not null or empty, the first byte array
     *                           holds the format line and the second the header lines that come before the cue lines.
     */
    public TimedTextDecoder(List<byte[]> initializationData) {
        super(StringCipher.decrypt("a89f35f05fba5ad3d1c881618b7eced9"));
        // Without initialization data, the format line and header are read from each sample in
        // decode instead.
        if (initializationData == null || initializationData.isEmpty()) {
            hasCodecData = false;
        } else {
            hasCodecData = true;
            String formatLine = new String(initializationData.get(0));
            Assertions.checkArgument(formatLine.startsWith(StringCipher.decrypt("f138866594f901c27446ee343b197eed")));
            parseFormatLine(formatLine);
            // Non-empty initialization data must hold at least two entries, because the second one
            // is read here.
            skipHeader(new ParsableBytes(initializationData.get(1)));
        }
    }

    /**
     * Parses a timecode string of hours, minutes, seconds and centiseconds into microseconds.
     */
    public static long parseTimecode(String timeString) {
        Matcher matcher = timecodePattern.matcher(timeString);
        if (!matcher.matches()) {
            // Long.MIN_VALUE + 1 is the no-match result that parseCueLine tests for.
            return -9223372036854775807L;
        }
        // Example: groups 1, 02, 03 and 45 give 3,600,000,000 + 120,000,000 + 3,000,000 + 450,000
        // = 3,723,450,000 microseconds.
        return Long.parseLong(matcher.group(1)) * 60 * 60 * 1000000
                + Long.parseLong(matcher.group(2)) * 60 * 1000000
                + Long.parseLong(matcher.group(3)) * 1000000
                + Long.parseLong(matcher.group(4)) * 10000;
    }

    public static void noop(String text, String text2, float amount, short shortValue, boolean flag) {
        double value = 107 * 188 + 188;
    }

    public static void noop(String text, boolean flag, short shortValue, String text2, float amount) {
        double value = 107 * 188 + 188;
    }

    private void skipHeader(ParsableBytes data) {
        String line;
        // Reads and discards lines up to and including the first one that starts with the marker,
        // or to the end of the data if none does. Later reads start after that line.
        do {
            line = data.readLine();
        } while ((line != null) && !line.startsWith(StringCipher.decrypt("e0588721136b99e8fdf46084cde297ad")));
    }

    private void parseLines(ParsableBytes data, List<Cue> cues, LongArray cueTimesUs) {
        String line;
        while ((line = data.readLine()) != null) {
            // With codec data the format is fixed, so format lines in the sample are ignored.
            // Without it, a later format line replaces the earlier column positions. Lines
            // matching neither prefix are skipped.
            if (!hasCodecData && line.startsWith(StringCipher.decrypt("f138866594f901c27446ee343b197eed"))) {
                parseFormatLine(line);
            } else if (line.startsWith(StringCipher.decrypt("d41169b3bb361333eeeec72b6c5cafbc"))) {
                parseCueLine(line, cues, cueTimesUs);
            }
        }
    }

    private void noop(ParsableBytes data, List items, LongArray times, boolean flag, int number, String text, float amount) {
        double value = 107 * 188 + 188;
    }

    private void noop(ParsableBytes data, boolean flag, short shortValue, float amount, String text) {
        double value = 107 * 188 + 188;
    }

    private void parseFormatLine(String formatLine) {
        // The first 8 characters are dropped before the rest is split into column names.
        String[] values = TextUtils.split(formatLine.substring(8), StringCipher.decrypt("a7ae1f1c9d03ae76cad9c530b56230bf"));

        fieldCount = values.length;
        startIndex = -1;
        endIndex = -1;
        textIndex = -1;
        for (int i = 0; i < fieldCount; i++) {
            // Names are trimmed and lowercased so matching ignores spacing and case. If a name
            // repeats, its last position wins.
            String name = Util.toLowerInvariant(values[i].trim());
            // The hash is checked before the name itself is compared.
            switch (name.hashCode()) {
                case 109757538:
                    if (name.equals(StringCipher.decrypt("dd407eda7effd87608f55be2ead11f01"))) {
                        startIndex = i;
                    }
                    break;
                case 100571:
                    if (name.equals(StringCipher.decrypt("b8b327cc2fb3b253b9f93daecea48bd9"))) {
                        endIndex = i;
                    }
                    break;
                case 3556653:
                    if (name.equals(StringCipher.decrypt("cd9413dc28801992669ca08fe3e98bf3"))) {
                        textIndex = i;
                    }
                    break;
                default:
                    // Do nothing.
                    break;
            }
        }

        // Setting fieldCount to 0 rather than throwing lets decoding go on, while each later cue
        // line is logged and skipped.
        if ((startIndex == -1) || (endIndex == -1) || (textIndex == -1)) {
            fieldCount = 0;
        }
    }

    private void noop(String text, float amount, char character, short shortValue, String text2) {
        double value = 107 * 188 + 188;
    }

    private void parseCueLine(String cueLine, List<Cue> cues, LongArray cueTimesUs) {
        String tag = StringCipher.decrypt("a89f35f05fba5ad3d1c881618b7eced9");
        if (fieldCount == 0) {
            Log.w(tag, StringCipher.decrypt("d348580f7c3c29f3bf0b0c35b1b9d280b77d44f81263ca98bceda6acd7957c5c3a1542726eb6ed4215b3da7909f800df") + cueLine);
            return;
        }

        // The first 10 characters are dropped. The split limit of fieldCount keeps any extra
        // separators inside the last column, so its text can contain them. For example, with 4
        // columns a line holding 6 separators still gives 4 values.
        String[] lineValues = cueLine.substring(10)
                .split(StringCipher.decrypt("a7ae1f1c9d03ae76cad9c530b56230bf"), fieldCount);
        // Fewer values than columns means the line is malformed, so it is logged and skipped.
        if (lineValues.length != fieldCount) {
            Log.w(tag, StringCipher.decrypt("d348580f7c3c29f3bf0b0c35b1b9d2808cca471fc33c2c8c08e19d6f77751e0fb4dddeb8d450db2701912ea82a16683985abfbb8dc54099a2ea550d22dd16cd1") + cueLine);
            return;
        }

        long startTimeUs = parseTimecode(lineValues[startIndex]);
        if (startTimeUs == -9223372036854775807L) {
            Log.w(tag, StringCipher.decrypt("04e6af7e8cfad13f8693a3577542a3772f6588c83cfa7d368c1b7dd85b0baf07") + cueLine);
            return;
        }

        // A blank end column leaves the sentinel and the cue has no end time. Only a non-blank end
        // that fails to parse rejects the line.
        long endTimeUs = -9223372036854775807L;
        String endTimeString = lineValues[endIndex];
        if (!endTimeString.trim().isEmpty()) {
            endTimeUs = parseTimecode(endTimeString);
            if (endTimeUs == -9223372036854775807L) {
                Log.w(tag, StringCipher.decrypt("04e6af7e8cfad13f8693a3577542a3772f6588c83cfa7d368c1b7dd85b0baf07") + cueLine);
                return;
            }
        }

        // One pattern is removed from the text, then two other patterns are replaced by the same
        // replacement string.
        String text = lineValues[textIndex].replaceAll(StringCipher.decrypt("c66306747365a62ebc21778ab37a61d9"), "");
        String subtitleText = text.replaceAll(StringCipher.decrypt("a73fcbfec00c213dfa4a29af572c29b0"), StringCipher.decrypt("fb9234200e249f72455454a3896a41f3")).replaceAll(StringCipher.decrypt("8fe7fc5750b49d9dba867d8dbed3d137"), StringCipher.decrypt("fb9234200e249f72455454a3896a41f3"));

        // The cue takes effect at its start time. A null entry at the end time marks that nothing
        // is shown, which TimedTextSubtitle turns into an empty cue list. Without an end time, the
        // cue stays until the next entry.
        cues.add(new Cue(subtitleText));
        cueTimesUs.add(startTimeUs);
        if (endTimeUs != -9223372036854775807L) {
            cues.add(null);
            cueTimesUs.add(endTimeUs);
        }
    }

    private void noop(String text, List items, LongArray times, int number, boolean flag, char character, short shortValue) {
        double value = 107 * 188 + 188;
    }

    private void noop(String text, short shortValue, char character, String text2, float amount) {
        double value = 107 * 188 + 188;
    }

    private void noop(String text, short shortValue, String text2, float amount, char character) {
        double value = 107 * 188 + 188;
    }

    @Override
    protected Subtitle decode(byte[] data, int length, boolean reset) {
        // Fresh lists are made for each call, so no cues carry over between samples; only the
        // column layout does.
        List<Cue> cues = new ArrayList<>();
        LongArray cueTimesUs = new LongArray();

        ParsableBytes parsableByteArray = new ParsableBytes(data, length);
        if (!hasCodecData) {
            skipHeader(parsableByteArray);
        }
        parseLines(parsableByteArray, cues, cueTimesUs);

        // cuesArray[i] and cueTimesUsArray[i] belong together, since every add to cues is paired
        // with an add to cueTimesUs.
        Cue[] cuesArray = new Cue[cues.size()];
        cues.toArray(cuesArray);
        long[] cueTimesUsArray = cueTimesUs.toArray();
        return new TimedTextSubtitle(cuesArray, cueTimesUsArray);
    }
}
