package d.c.b.b.i0;

import app.ads.media.player.extractor.ExtractorInput;

/**
 * An extractor: sniff, init with an output, read until -1, seek, release.
 */
public interface e_2 {
    /** Sniffs the input: true if this extractor can read it. */
    boolean a(ExtractorInput input);

    /** Init: the extractor publishes its seek map and tracks to the output. */
    void a(g_2 output);

    /** Reads from the input: 0 to continue, -1 at the end. */
    int a(ExtractorInput input, l_2 seekPosition);

    /** Seek: reading continues from the given byte position and time. */
    void a(long position, long timeUs);

    /** Release. */
    void a();
}
