package d.c.b.b.i0;

import app.ads.media.player.extractor.ExtractorInput;

import java.io.EOFException;

/**
 * Extractor input over bytes held in memory; the same thing as {@link ExtractorInput}, whose members
 * it implements besides its own short names. Running out of input throws EOFException, undeclared.
 */
public class f_2 implements ExtractorInput {
    private final byte[] data;
    private int position;
    private int peekPosition;

    public f_2(byte[] data) {
        this.data = data;
    }

    /** The read position. */
    public long b() {
        return position;
    }

    /** Resets the peek position to the read position. */
    public void e() {
        peekPosition = position;
    }

    public void a(byte[] target, int offset, int length) {
        peekFully(target, offset, length);
    }

    public void c(int length) {
        skipFully(length);
    }

    @Override
    public long getLength() {
        return data.length;
    }

    @Override
    public void peekFully(byte[] target, int offset, int length) {
        advancePeekPosition(length);
        System.arraycopy(data, peekPosition - length, target, offset, length);
    }

    @Override
    public void advancePeekPosition(int length) {
        requireAvailable(peekPosition, length);
        peekPosition += length;
    }

    @Override
    public boolean readFullyAllowEnd(byte[] target, int offset, int length, boolean allowEndOfInput) {
        if (allowEndOfInput && position == data.length) {
            return false;
        }
        requireAvailable(position, length);
        System.arraycopy(data, position, target, offset, length);
        skipFully(length);
        return true;
    }

    @Override
    public void readFully(byte[] target, int offset, int length) {
        readFullyAllowEnd(target, offset, length, false);
    }

    @Override
    public void skipFully(int length) {
        requireAvailable(position, length);
        position += length;
        peekPosition = position;
    }

    private void requireAvailable(int from, int length) {
        if (from + length > data.length) {
            f_2.<RuntimeException>throwUnchecked(new EOFException());
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwUnchecked(Throwable exception) throws T {
        throw (T) exception;
    }
}
