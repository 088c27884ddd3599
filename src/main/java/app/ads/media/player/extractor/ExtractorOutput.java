/*
 * The sink an extractor fills during init and reading: a seek map, tracks by id and type, then the
 * end-of-tracks signal.
 */
package app.ads.media.player.extractor;

import app.ads.media.player.extractor.output.TrackOutput;

/**
 * Receives an extractor's seek map and tracks.
 */
public interface ExtractorOutput {
    void seekMap(SeekMap seekMap);

    /** The output for track id of the given type. */
    TrackOutput track(int id, int type);

    /** All tracks have been announced. */
    void endTracks();
}
