/*
 * The contract extractors read through. Peek calls look ahead without consuming, while read and
 * skip calls consume bytes and discard any peek.
 */
package app.ads.media.player.extractor;

/**
 * Bytes an extractor reads from, with a read position and a peek position ahead of it. Reading or
 * skipping moves the read position and resets the peek position to it. Running out of input throws
 * java.io.EOFException (undeclared, as the callers declare none).
 */
public interface ExtractorInput {
    /** The input's length in bytes, or -1 when unknown. */
    long getLength();

    /** The read position. */
    long getPosition();

    /** Resets the peek position to the read position. */
    void resetPeekPosition();

    /**
     * Copies length bytes from the peek position into target and advances the peek position by the
     * same amount.
     */
    void peekFully(byte[] target, int offset, int length);

    /**
     * Moves the peek position by length without copying anything.
     */
    void advancePeekPosition(int length);

    /** Returns false, reading nothing, when the input has already ended and allowEndOfInput is set. */
    boolean readFullyAllowEnd(byte[] target, int offset, int length, boolean allowEndOfInput);

    /**
     * Behaves like readFullyAllowEnd with the end not allowed, so a short input throws.
     */
    void readFully(byte[] target, int offset, int length);

    /**
     * Advances the read position by length without copying anything.
     */
    void skipFully(int length);
}
