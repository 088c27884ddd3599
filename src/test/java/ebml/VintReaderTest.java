/*
 * Reads vints of two, one and four bytes in a row from one input, then checks end of input, the
 * length limit and a first byte with no marker bit.
 */
package ebml;

import static org.junit.Assert.assertEquals;

import app.ads.media.player.extractor.ByteArrayExtractorInput;

import org.junit.Test;

public class VintReaderTest {
    @Test
    public void readsConsecutiveVintsOfEachLength() {
        ByteArrayExtractorInput input = new ByteArrayExtractorInput(new byte[] {0x40, 0x7F, (byte) 0x81, 0x10, 0x00, 0x00, 0x01});
        VintReader reader = new VintReader();
        // 0x40 marks two bytes, and clearing the marker leaves 0x007F = 127; 0x81 and 0x10000001
        // below keep their marker because the third argument is false.
        assertEquals(127, reader.readVintLength(input, false, true, 8));
        assertEquals(2, reader.getLength());
        assertEquals(0x81, reader.readVintLength(input, false, false, 8));
        assertEquals(0x10000001L, reader.readVintLength(input, true, false, 4));
        assertEquals(-1, reader.readVintLength(input, true, true, 8));
    }

    @Test
    public void refusesVintsLongerThanAllowed() {
        VintReader reader = new VintReader();
        // 0x20 marks three bytes, which is over the limit of 2, so -2 comes back while getLength
        // still reports 3.
        assertEquals(-2, reader.readVintLength(new ByteArrayExtractorInput(new byte[] {0x20, 0x00, 0x01}), false, true, 2));
        assertEquals(3, reader.getLength());
        assertEquals(-1, VintReader.findMaskIndex(0));
    }
}
