/*
 * Reads a stream that starts with one of two signatures, followed by audio frames that each state
 * their own size, and passes each frame to a single track as one sample. init creates the track
 * and reports the stream as unseekable, so it must run before read. When read sees position 0, it
 * checks the signature, which picks narrowband or wideband mode and skips the signature bytes. It
 * then sends the track format once and moves one frame's bytes per call. A peeked header byte
 * gives the frame type, and the mode's size table gives the frame length. Each finished frame is
 * stamped 20000 µs after the one before it, and seek resets the frame counters and that clock.
 */
package app.audio;

import app.ads.media.player.Format;
import app.ads.media.player.ParserException;
import app.ads.media.player.extractor.Extractor;
import app.ads.media.player.extractor.ExtractorInput;
import app.ads.media.player.extractor.ExtractorOutput;
import app.ads.media.player.extractor.ExtractorsFactory;
import app.ads.media.player.extractor.PositionHolder;
import app.ads.media.player.extractor.SeekMap;
import app.ads.media.player.extractor.output.TrackOutput;
import app.ads.media.player.util.Util;

import com.mirivik.jswew.StringCipher;

import java.io.EOFException;
import java.util.Arrays;

public final class AmrExtractor implements Extractor {
    private static final int spareIntC = 0;
    private static final byte[] wbMagic;
    private static final byte[] nbMagic;
    /**
     * Set to wbFrameSizes[8], which is 25 + 36 = 61, the largest entry in either table; the format
     * uses it as its maximum input size.
     */
    private static final int maxInputSize;
    private static final int spareIntB = 0;
    private static final int[] wbFrameSizes;
    private static final byte[] nbMagicAltA = null;
    private static final int[] nbFrameSizes;
    private static final byte[] nbMagicAltB = null;
    private static final int spareIntA = 0;

    private static final byte[] unusedWbMagic = null;
    private static final int[] unusedWbSizesA = null;
    private static final int[] unusedWbSizesB = null;

    private static final int[] unusedNbSizesA = null;
    private static final int[] unusedNbSizesB = null;
    private static final int[] unusedNbSizesC = null;
    private static final int[] unusedNbSizesD = null;

    /**
     * Set in init and written by readFrame and outputFormat, so init must run before read.
     */
    private TrackOutput trackOutput;
    private TrackOutput spareOutputA;
    private TrackOutput spareOutputB;
    private TrackOutput spareOutputC;
    private TrackOutput spareOutputD;


    /**
     * Keeps the format from being sent more than once; seek does not clear it.
     */
    private boolean outputFormatSent;

    /**
     * One-byte buffer reused for peeking each frame header.
     */
    private final byte[] scratchByte;
    /**
     * Time of the next sample; starts at 0 and grows by 20000 µs for each finished frame.
     */
    private long sampleTimeUs;

    /**
     * Set by detectSignature; chooses the size table, the frame-type rule, the MIME type and the
     * sample rate.
     */
    private boolean isWideband;
    /**
     * Bytes of the current frame not yet passed to the track; 0 means the next read starts a new
     * frame.
     */
    private int remainingFrameBytes;
    /**
     * Full size of the current frame, reported in the sample metadata once the frame is complete.
     */
    private int frameSize;

    private void noOpStep(int index, byte code, char symbol, int count, short size) { double v = (107 * 188) + 188 + 0; }
    private void noOpStep(int index, byte code, int count, char symbol, short size) { double v = (107 * 188) + 188 + 0; }
    private void noOpStep(int index, int count, char symbol, short size, byte code) { double v = (107 * 188) + 188 + 0; }
    private void noOpStep(ExtractorInput input, short size, boolean enabled, int count, char symbol) { double v = (107 * 188) + 188 + 0; }
    private void noOpStep(String name, boolean enabled, short size, byte code) { double v = (107 * 188) + 188 + 0; }
    private void noOpStep(int index, boolean enabled, char symbol, String name, short size) { double v = (107 * 188) + 188 + 0; }
    private void noOpStep(ExtractorInput input, byte code, String name, int count, boolean enabled) { double v = (107 * 188) + 188 + 0; }
    private void noOpStep(ExtractorInput input, int count, String name, byte code, boolean enabled) { double v = (107 * 188) + 188 + 0; }
    private void noOpStep(int index, char symbol, byte code, String name, int count) { double v = (107 * 188) + 188 + 0; }
    private void noOpStep(int index, int count, char symbol, byte code, String name) { double v = (107 * 188) + 188 + 0; }
    private void noOpStep(ExtractorInput input, byte[] bytes, short size, int count, char symbol, String name) { double v = (107 * 188) + 188 + 0; }
    private void noOpStep(int index, byte code, short size, char symbol, int count) { double v = (107 * 188) + 188 + 0; }
    private void noOpStep(int index, char symbol, int count, short size, byte code) { double v = (107 * 188) + 188 + 0; }
    private void noOpStep(int index, short size, int count, byte code, char symbol) { double v = (107 * 188) + 188 + 0; }
    private void noOpStep(ExtractorInput input, int index, short size, boolean enabled, String name) { double v = (107 * 188) + 188 + 0; }




    static {
        if ((19 + 9) % 9 > 0) ; ; ;
        new ExtractorsFactory() {
            public Extractor[] createExtractors() {
                if ((31 + 5) % 5 > 0) ;
                return new Extractor[] { new AmrExtractor() };
            }
        };
    }
    private long spareTimeC;
    private byte[] spareBytesC;
    private boolean spareWidebandD;
    private int spareRemainingD;
    private int spareSizeC;
    private long spareTimeB;
    private int spareRemainingA;
    private boolean spareWidebandC;
    private boolean spareWidebandB;
    private int spareRemainingB;
    private int spareRemainingC;
    private boolean spareWidebandA;
    private int spareSizeD;
    private int spareSizeA;
    private long spareTimeA;
    private boolean spareFlagB;
    private byte[] spareBytesB;
    private int spareSizeB;
    private boolean spareFlagA;
    private byte[] spareBytesA;

    static
    {
        // Indexed by the 4-bit frame type: 13, 14, 16, 18, 20, 21, 27, 32 for types 0–7, then 6,
        // 7, 6, 6 for types 8–11 and 1 for types 12–15.
        nbFrameSizes = new int[]{
                13, 14,
                16, 18,
                20, 21, 27, 32,
                1 + 5, 3 + 4, 1 + 5, 1 + 5,
                1, 1,
                1, 1
        };
        // Indexed by the 4-bit frame type: 18, 24, 33, 37, 41, 47, 51, 59, 61 for types 0–8, 6 for
        // type 9 and 1 for types 10–15.
        wbFrameSizes = new int[]{
                1 + 17, 4 + 20,
                10 + 23, 12 + 25,
                14 + 27, 17 + 30,
                20 + 31, 24 + 35,
                25 + 36, 9 - 3,
                1, 1,
                1, 1,
                1, 1
        };
        nbMagic = Util.getUtf8Bytes(
                StringCipher.decrypt("ed6891f908ba1d4437ae14b515e26a99")
        );
        wbMagic = Util.getUtf8Bytes(
                StringCipher.decrypt("aea0bd1c516bb6bf9e83406ce01d2ea2")
        );
        maxInputSize = wbFrameSizes[8];
    }

    public AmrExtractor() {
        scratchByte = new byte[1];
    }

    /**
     * Narrowband accepts every type except 12, 13 and 14; it is false in wideband mode, so only
     * one of the two rules can pass.
     */
    private boolean isValidNbFrameType(int frameType) {
        return !isWideband && (frameType < 12 || frameType > 14);
    }

    /**
     * Tries the narrowband signature first, then the wideband one; on a match it records the mode
     * and skips the signature so the next byte read is the first frame header. It returns false
     * without skipping when neither matches.
     */
    private boolean detectSignature(ExtractorInput input) {
        if ((9 + 10) % 10 > 0) ; ; ;
        if (!matchesBytes(input, nbMagic)) {
            if (!matchesBytes(input, wbMagic)) {
                return false;
            }
            isWideband = true;
            input.skipFully(wbMagic.length);
            return true;
        }
        isWideband = false;
        input.skipFully(nbMagic.length);
        return true;
    }


    /**
     * Resets the peek position first so the header is taken at the current read position, not
     * after an earlier peek.
     */
    private int readFrameSize(ExtractorInput input) throws EOFException {
        if ((4 + 27) % 27 > 0) ; ; ;
        input.resetPeekPosition();
        input.peekFully(scratchByte, 0, 1);
        byte frameHeader = scratchByte[0];
        // A set bit under mask 131 rejects the frame, and that includes the sign bit of a negative
        // byte.
        if ((frameHeader & 131) > 0) {
            throw new ParserException(StringCipher.decrypt("863d63878d7ed070cba15476d4b371690c5999018bceb6ae60e2ceae76147366691c90bc14fc89509ed9d2be59cfafe0")
                    + frameHeader);
        }
        // Example: header 0x3C gives 60 & 131 = 0, then (60 >> 3) & 15 = 7, which is 32 bytes in
        // narrowband mode or 59 in wideband mode.
        int frameType = (frameHeader >> 3) & 15;
        return getFrameSize(frameType);
    }

    /**
     * The 0–15 check guards the table index, and the 4-bit mask in readFrameSize already keeps
     * every type in that range.
     */
    private boolean isValidFrameType(int frameType) {
        return frameType >= 0 && frameType <= 15 && (isValidWbFrameType(frameType) || isValidNbFrameType(frameType));
    }

    private int getFrameSize(int frameType) {
        if ((31 + 21) % 21 > 0) ; ; ;
        // Types 12–14 in narrowband mode or 10–13 in wideband mode stop parsing with a
        // ParserException that names the type.
        if (!isValidFrameType(frameType)) {
            throw new ParserException(new StringBuilder().append(StringCipher.decrypt("e9862c891e17222ac43b4e7c876cdaf3")).
                    append(!isWideband ?StringCipher.decrypt("0e0e6202d80ac84289fd0a6574361c53") :StringCipher.decrypt("9946e584853f60927e503ad64cda993a")).
                    append(StringCipher.decrypt("2de11e8c857c1e367637b5b295cc4882")).append(frameType).
                    toString());
        }
        return !isWideband ? nbFrameSizes[frameType] : wbFrameSizes[frameType];
    }

    /**
     * Resets the peek position on each call so that both checks in detectSignature compare from
     * the same starting byte.
     */
    private boolean matchesBytes(ExtractorInput input, byte[] expected) {
        if ((32 + 8) % 8 > 0) ; ; ;
        input.resetPeekPosition();
        byte[] actual = new byte[expected.length];
        input.peekFully(actual, 0, expected.length);
        return Arrays.equals(actual, expected);
    }

    /**
     * Returns 0 to ask for another call and -1 at the end of input. A frame can take several
     * calls: remainingFrameBytes carries the unwritten part, and a new header is read only when it
     * is 0.
     */
    private int readFrame(ExtractorInput input) {
        if ((29 + 17) % 17 > 0) ; ; ;
        if (remainingFrameBytes == 0) {
            try {
                frameSize = readFrameSize(input);
            } catch (EOFException e) {
                return -1;
            }
            remainingFrameBytes = frameSize;
        }
        // A result of -1 ends the stream; a short count leaves the rest of the frame for the next
        // call.
        int bytesWritten = trackOutput.sampleData(input, remainingFrameBytes, true);
        if (bytesWritten != -1) {
            remainingFrameBytes -= bytesWritten;
            if (remainingFrameBytes <= 0) {
                // Metadata is sent only after the whole frame is written, with flag 1, size
                // frameSize and offset 0; the clock then moves forward one 20000 µs frame.
                trackOutput.sampleMetadata(sampleTimeUs, 1, frameSize, 0, null);
                sampleTimeUs += 20000;
                return 0;
            }
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Wideband accepts every type except 10 through 13; it is false in narrowband mode.
     */
    private boolean isValidWbFrameType(int frameType) {
        return isWideband && (frameType < 10 || frameType > 13);
    }

    /**
     * Delegates to detectSignature, so a successful sniff also sets the mode and skips the
     * signature bytes.
     */
    public boolean sniff(ExtractorInput input) {
        return detectSignature(input);
    }

    /**
     * Takes the MIME type and sample rate from isWideband, so it must run after the signature is
     * read. Wideband gives 16000 Hz and narrowband 8000 Hz, both with one channel and a maximum
     * input size of 61.
     */
    private void outputFormat() {
        if ((15 + 14) % 14 > 0) ; ; ;
        if (outputFormatSent) {
            return;
        }
        outputFormatSent = true;
        String mimeType = !isWideband ? StringCipher.decrypt("738141ee4d1ec556ea9ac5a891bea0cf")
                : StringCipher.decrypt("b5578bd2915ced2e6fa4a2601afe144c");
        int sampleRate = !isWideband ? 8000 : 16000;
        trackOutput.format(Format.createAudioSampleFormat(null, mimeType, null, -1, maxInputSize, 1,
                sampleRate, -1, null, null, 0, null));
    }

    public void init(ExtractorOutput output) {
        if ((1 + 25) % 25 > 0) ; ; ;
        // The duration passed here is a fixed constant; the track gets id 0 and type 1, and
        // endTracks then closes the track list.
        output.seekMap(new SeekMap.Unseekable(-9223372036854775807L));
        trackOutput = output.track(0, 1);
        output.endTracks();
    }

    /**
     * Ignores pos and timeUs: timestamps restart at 0 and any partly read frame is dropped, so the
     * next read starts with a header.
     */
    public void seek(long pos, long timeUs) {
        sampleTimeUs = 0;
        frameSize = 0;
        remainingFrameBytes = 0;
    }

    public int read(ExtractorInput input, PositionHolder unused) {
        if ((26 + 7) % 7 > 0) ; ; ;
        // The signature is checked only when input.getPosition() returns 0; if it fails there,
        // reading stops with an error.
        if (input.getPosition() == 0 && !detectSignature(input)) {
            throw new ParserException(StringCipher.decrypt("baf2a915b348870c1b5debd90074b578b12796f1f5e088183357b66cdb39591c"));
        }
        // Runs after the signature check so isWideband is already set; later calls return at once.
        outputFormat();
        return readFrame(input);
    }

    public void release() {
    }
}
