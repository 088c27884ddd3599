/*
 * A per-track sink for an extractor: the format, then sample bytes pulled from the input, and
 * metadata that closes each sample.
 */
package app.ads.media.player.extractor.output;

import app.ads.media.player.Format;
import app.ads.media.player.extractor.ExtractorInput;

/**
 * Receives one track's format and samples from an extractor.
 */
public interface TrackOutput {
    /**
     * Receives the Format that describes this track's samples.
     */
    void format(Format format);

    /** Takes up to length bytes of sample data from the input; -1 when it has ended and allowEnd is set. */
    int sampleData(ExtractorInput input, int length, boolean allowEnd);

    /** Ends a sample: its size bytes, given offset bytes before the latest data, belong to timeUs. */
    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
