/*
 * Decides whether an input looks like an EBML stream by peeking at bytes rather than consuming
 * them. sniff searches the opening bytes for the header ID, then walks the header's child elements
 * using readVint. readVint shares the 8-byte buffer and moves the position field forward by the
 * bytes it peeks. The input is accepted only when the children end exactly where the header size
 * says they should.
 */
package ebml;

import app.ads.media.player.extractor.ExtractorInput;
import app.ads.media.player.util.ParsableBytes;

final class EbmlReader {
    private final ParsableBytes buffer;
    private int position;

    public EbmlReader() {
        buffer = new ParsableBytes(8);
    }

    public boolean sniff(ExtractorInput input) {
        long inputLength = input.getLength();
        // Limits the search to 1024 bytes, or to the input length when that is known and shorter;
        // -1 means the length is unknown.
        long maxScanPosition =
                (inputLength == -1L || inputLength > 1024) ? 1024 : inputLength;
        input.peekFully(buffer.data, 0, 4);
        long tag = buffer.readUnsignedInt();
        position = 4;
        // Slide a 4-byte window over the input until the header ID is found.
        while (tag != 0x1A45DFA3L) {
            // position counts the bytes peeked so far, and the scan gives up once that count
            // reaches maxScanPosition.
            if (++position == maxScanPosition) {
                return false;
            }
            input.peekFully(buffer.data, 0, 1);
            // Shifts the window left by one byte and appends the new byte; the mask keeps the tag
            // within 32 unsigned bits.
            tag = (tag << 8) & 0xFFFFFF00L | (buffer.data[0] & 0xFF);
        }
        long headerSize = readVint(input);
        long headerStart = position;
        // An invalid size vint, or a header that reaches or passes the known end of input, rejects
        // the stream.
        if (headerSize == Long.MIN_VALUE || (inputLength != -1L && headerStart + headerSize >= inputLength)) {
            return false;
        }
        // Each child is an ID vint, then a size vint, then that many payload bytes, which are
        // skipped rather than read.
        while (position < headerStart + headerSize) {
            if (readVint(input) == Long.MIN_VALUE) {
                return false;
            }
            long fieldSize = readVint(input);
            // Long.MIN_VALUE from a zero size byte is negative, so it is rejected here too; sizes
            // above Integer.MAX_VALUE could not be cast for advancePeekPosition.
            if (fieldSize < 0 || fieldSize > Integer.MAX_VALUE) {
                return false;
            }
            if (fieldSize != 0) {
                input.advancePeekPosition((int) fieldSize);
                position += (int) fieldSize;
            }
        }
        // If the skipped payloads ran past the declared header size, the children did not fit and
        // the stream is rejected.
        return position == headerStart + headerSize;
    }

    /**
     * Returns one variable-length integer with its marker bit cleared and advances position by its
     * byte count; a zero first byte has no marker and yields Long.MIN_VALUE. Example: for 0x42
     * 0x86 the marker is 0x40, so one more byte is read; 0x42 without the marker is 0x02, giving
     * 0x0286 = 646, and position grows by 2.
     */
    private long readVint(ExtractorInput input) {
        input.peekFully(buffer.data, 0, 1);
        long value = buffer.data[0] & 0xFF;
        if (value == 0) {
            return Long.MIN_VALUE;
        }
        // The position of the first set bit gives the number of extra bytes.
        int mask = 0x80;
        int bytesRead = 0;
        while ((value & mask) == 0) {
            mask >>= 1;
            bytesRead++;
        }
        value &= ~mask;
        input.peekFully(buffer.data, 1, bytesRead);
        for (int i = 0; i < bytesRead; i++) {
            value <<= 8;
            value |= (buffer.data[i + 1] & 0xFF);
        }
        position += (bytesRead + 1);
        return value;
    }
}
