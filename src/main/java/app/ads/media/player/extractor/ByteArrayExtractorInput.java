/*
 * Serves an ExtractorInput from a byte array with two cursors: position for reads and skips, and
 * peekPosition for looking ahead. Every move first checks that the bytes exist and otherwise
 * throws EOFException unchecked, so callers without throws clauses still receive it. The length is
 * always known because it is the array's size.
 */
package app.ads.media.player.extractor;

import java.io.EOFException;

/**
 * Extractor input over bytes held in memory. Running out of input throws EOFException, undeclared.
 */
public class ByteArrayExtractorInput implements ExtractorInput {
    private final byte[] data;
    /**
     * Both cursors start at 0; peekPosition never falls behind position, because reads and skips
     * reset it.
     */
    private int position;
    private int peekPosition;

    public ByteArrayExtractorInput(byte[] data) {
        this.data = data;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void resetPeekPosition() {
        peekPosition = position;
    }

    @Override
    public long getLength() {
        return data.length;
    }

    @Override
    public void peekFully(byte[] target, int offset, int length) {
        // Checks and advances first, then copies the bytes that end at the new peek position. For
        // example, with peek 0 and length 4 it copies data[0..3] and leaves peek at 4.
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
        // Returns false only when the input is already at its end; a partial remainder still
        // throws EOFException.
        if (allowEndOfInput && position == data.length) {
            return false;
        }
        requireAvailable(position, length);
        System.arraycopy(data, position, target, offset, length);
        // Moves position past the copied bytes and resets the peek cursor; its own check repeats
        // the one above and passes.
        skipFully(length);
        return true;
    }

    @Override
    public void readFully(byte[] target, int offset, int length) {
        // With allowEndOfInput false, the result is always true, so it is dropped.
        readFullyAllowEnd(target, offset, length, false);
    }

    @Override
    public void skipFully(int length) {
        requireAvailable(position, length);
        position += length;
        peekPosition = position;
    }

    private void requireAvailable(int from, int length) {
        // For example, with 10 bytes, from 8 and length 3 gives 11, which exceeds 10, so
        // EOFException is thrown.
        if (from + length > data.length) {
            ByteArrayExtractorInput.<RuntimeException>throwUnchecked(new EOFException());
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwUnchecked(Throwable exception) throws T {
        throw (T) exception;
    }
}
