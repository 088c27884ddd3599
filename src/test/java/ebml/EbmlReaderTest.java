/*
 * Feeds hand-built bytes to EbmlReader.sniff through an in-memory input. A header ID found after
 * leading junk, with children that add up exactly to its declared size, is accepted. A size
 * mismatch, a child size that needs more than 32 bits or a missing header ID is rejected.
 */
package ebml;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ads.media.player.extractor.ByteArrayExtractorInput;

import org.junit.Test;

public class EbmlReaderTest {
    /**
     * Takes ints so that bytes above 0x7F can be written as in a hex dump; the cast keeps the low
     * eight bits, so 0xDF is stored as -33.
     */
    private static boolean sniff(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        return new EbmlReader().sniff(new ByteArrayExtractorInput(data));
    }

    @Test
    public void findsHeaderAfterJunkAndWalksItsChildren() {
        // Two junk bytes, the header ID, size 11: a version child (1 byte) and a doc type child
        // (4 bytes), then the start of the next element.
        assertTrue(sniff(0x00, 0x07, 0x1A, 0x45, 0xDF, 0xA3, 0x8B,
                0x42, 0x86, 0x81, 0x01,
                0x42, 0x82, 0x84, 0x61, 0x62, 0x63, 0x64,
                0x18, 0x53));
    }

    @Test
    public void rejectsChildrenThatMissTheHeaderEndOrHugeSizes() {
        // Header size 12, but the children take 11 bytes and the next element 6 more.
        assertFalse(sniff(0x1A, 0x45, 0xDF, 0xA3, 0x8C,
                0x42, 0x86, 0x81, 0x01,
                0x42, 0x82, 0x84, 0x61, 0x62, 0x63, 0x64,
                0x18, 0x53, 0x80, 0x67, 0x81, 0x00, 0x00));
        // A child of 2^32 + 3 bytes followed by 3 bytes must not pass as a 3-byte child.
        assertFalse(sniff(0x1A, 0x45, 0xDF, 0xA3, 0x8B,
                0x42, 0x86, 0x04, 0x01, 0x00, 0x00, 0x00, 0x03, 0x01, 0x02, 0x03,
                0x18, 0x53));
        // No header ID in the input.
        assertFalse(sniff(0x1A, 0x45, 0xDF, 0xA4, 0x80, 0x00));
    }
}
