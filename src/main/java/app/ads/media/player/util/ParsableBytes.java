/*
 * Reads numbers and text lines from a byte array, moving one shared position forward; line reads
 * stop at the limit, which may be shorter than the array.
 */
package app.ads.media.player.util;

import java.nio.charset.StandardCharsets;

/**
 * Bytes read from a position up to a limit.
 */
public class ParsableBytes {
    public byte[] data;
    private int position;
    private final int limit;

    public ParsableBytes(int size) {
        this(new byte[size]);
    }

    public ParsableBytes(byte[] data) {
        this(data, data.length);
    }

    public ParsableBytes(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /** Reads four bytes as a big-endian unsigned number. */
    public long readUnsignedInt() {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            // Big-endian: bytes 00 00 01 02 give 258; masking with 0xFF keeps each byte unsigned.
            value = (value << 8) | (data[position++] & 0xFF);
        }
        return value;
    }

    /** Reads a UTF-8 line ended by \n, \r, \r\n or the limit; null when nothing is left. */
    public String readLine() {
        // An empty line still returns "", so only null marks that nothing is left.
        if (position == limit) {
            return null;
        }
        int end = position;
        while (end < limit && data[end] != '\n' && data[end] != '\r') {
            end++;
        }
        String line = new String(data, position, end - position, StandardCharsets.UTF_8);
        position = end;
        // A \r\n pair, a lone \r or a lone \n each end one line; on "a\r\nb" successive calls
        // return "a", "b", then null.
        if (position < limit && data[position] == '\r') {
            position++;
        }
        if (position < limit && data[position] == '\n') {
            position++;
        }
        return line;
    }
}
