package app.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import d.c.b.b.i0.f_2;
import d.c.b.b.i0.g_2;
import d.c.b.b.i0.m;
import d.c.b.b.i0.o;
import d.c.b.b.l_2;
import d.c.b.b.s;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AmrExtractorTest {
    /** Takes at most 20 bytes per call, so a long frame arrives in parts. */
    private static final class Output implements g_2, o {
        m seekMap;
        l_2 format;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        final List<long[]> samples = new ArrayList<>();

        public void a(m seekMap) { this.seekMap = seekMap; }
        public o a(int id, int type) { return this; }
        public void g() { }
        public void a(l_2 format) { this.format = format; }

        public int a(f_2 input, int length, boolean allowEnd) {
            byte[] bytes = new byte[Math.min(length, 20)];
            if (!input.readFullyAllowEnd(bytes, 0, bytes.length, allowEnd)) {
                return -1;
            }
            data.write(bytes, 0, bytes.length);
            return bytes.length;
        }

        public void a(long timeUs, int flags, int size, int offset, Object cryptoData) {
            samples.add(new long[] {timeUs, flags, size});
        }
    }

    /** Six signature bytes (skipped here, so the hidden signature is not checked), then frames. */
    private static f_2 input(byte[] frames) {
        byte[] data = new byte[6 + frames.length];
        System.arraycopy(frames, 0, data, 6, frames.length);
        f_2 input = new f_2(data);
        input.c(6);
        return input;
    }

    private static int readAll(AmrExtractor extractor, f_2 input) {
        int reads = 0;
        while (extractor.a(input, null) == 0) {
            reads++;
        }
        return reads;
    }

    @Test
    public void readsNarrowbandFramesIntoTheTrack() {
        byte[] frames = new byte[32 + 13 + 1];
        frames[0] = 0x3C; // type 7: 32 bytes
        frames[5] = 9;
        frames[32] = 0x04; // type 0: 13 bytes
        frames[45] = 0x7C; // type 15: 1 byte
        AmrExtractor extractor = new AmrExtractor();
        Output output = new Output();
        extractor.a(output);
        assertEquals(-9223372036854775807L, ((m.b_2) output.seekMap).durationUs);

        assertEquals(4, readAll(extractor, input(frames)));
        assertEquals(8000, output.format.sampleRate);
        assertEquals(1, output.format.channelCount);
        assertEquals(61, output.format.maxInputSize);
        assertArrayEquals(frames, output.data.toByteArray());
        assertEquals(3, output.samples.size());
        assertArrayEquals(new long[] {0, 1, 32}, output.samples.get(0));
        assertArrayEquals(new long[] {20000, 1, 13}, output.samples.get(1));
        assertArrayEquals(new long[] {40000, 1, 1}, output.samples.get(2));

        extractor.a(0, 0);
        readAll(extractor, input(new byte[] {0x7C}));
        assertEquals(0, output.samples.get(3)[0]);
        extractor.a();
    }

    @Test
    public void rejectsBadHeaderBytesAndForbiddenTypes() {
        for (byte header : new byte[] {0x3D, (byte) 0xBC, 0x60, 0x70}) {
            AmrExtractor extractor = new AmrExtractor();
            extractor.a(new Output());
            try {
                extractor.a(input(new byte[] {header, 0, 0}), null);
                fail("header " + header);
            } catch (s expected) {
                assertTrue(expected.getMessage().endsWith("" + (header >= 0x60 ? header >> 3 : header)));
            }
        }
    }
}
