package app.ads.media.player.extractor;

/**
 * An extractor: sniff, init with an output, read until -1, seek, release.
 */
public interface Extractor {
    /** Sniffs the input: true if this extractor can read it. */
    boolean sniff(ExtractorInput input);

    /** Init: the extractor publishes its seek map and tracks to the output. */
    void init(ExtractorOutput output);

    /** Reads from the input: 0 to continue, -1 at the end. */
    int read(ExtractorInput input, PositionHolder seekPosition);

    /** Seek: reading continues from the given byte position and time. */
    void seek(long position, long timeUs);

    /** Release. */
    void release();
}
