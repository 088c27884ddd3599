/*
 * Reads variable-length integers from an ExtractorInput into an 8-byte buffer. readVintLength
 * reads the first byte and gets the total byte count from its leading marker bit via
 * findMaskIndex. It then reads the remaining bytes and combines them with bytesToLong. The
 * position and length fields carry state between calls.
 */
package ebml;

import app.ads.media.player.extractor.ExtractorInput;

import com.mirivik.jswew.StringCipher;

final class VintReader {
    private static final long[] masks = new long[]{
            0x80L,
            0x40L,
            0x20L,
            0x10L,
            0x8L,
            0x4L,
            0x2L,
            0x1L};

    private final byte[] buffer;
    private int length;
    private int position;

    public VintReader() {
        buffer = new byte[8];
    }

    // Public methods.

    public void reset() {
        position = 0;
        length = 0;
    }

    public int getLength() {
        return length;
    }

    /**
     * Returns the value, or -1 when input ends before the first byte and allowEndOfInput is set,
     * or -2 when the encoded length exceeds maxLength.
     */
    public long readVintLength(
            ExtractorInput input,
            boolean allowEndOfInput,
            boolean stripBitMask,
            int maxLength) {
        if (position == 0) {
            if (!input.readFullyAllowEnd(buffer, 0, 1, allowEndOfInput)) {
                return -1;
            }
            length = findMaskIndex(buffer[0] & 0xFF);
            if (length == -1) {
                throw new IllegalStateException(StringCipher.decrypt("165b9fb41d9ebc880d8f7d07200f48cbb3182b0e5794c51985b1377b28747c2b80abd00bb7914f87dd9a16d996e8db0d"));
            }
            // position stays 1 if the readFully below throws, so a retry skips re-reading the
            // first byte and reuses length.
            position = 1;
        }
        if (length > maxLength) {
            position = 0;
            return -2;
        }
        if (length != 1) {
            input.readFully(buffer, 1, length - 1);
        }
        position = 0;
        return bytesToLong(buffer, length, stripBitMask);
    }

    /**
     * Returns the 1-based index of the highest set bit among the low eight bits, which is the
     * vint's byte count. For example, 0x42 gives 2 and 0x00 gives -1.
     */
    public static int findMaskIndex(int bits) {
        for (int i = 0; i < masks.length; i++) {
            if ((bits & masks[i]) != 0) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Joins length big-endian bytes into a long, optionally clearing the marker bit first. For
     * example, 0x42 0x86 with length 2 gives 0x0286 (646) when stripping and 0x4286 when not.
     */
    public static long bytesToLong(byte[] bytes, int length, boolean stripBitMask) {
        long number = bytes[0] & 0xFF;
        if (stripBitMask) {
            number &= ~masks[length - 1];
        }
        for (int i = 1; i < length; i++) {
            number <<= 8;
            number |= (bytes[i] & 0xFF);
        }
        return number;
    }
}
