package d.c.b.b.i0;

import app.ads.media.player.extractor.output.TrackOutput;

/**
 * Receives an extractor's seek map and tracks.
 */
public interface g_2 {
    void a(m seekMap);

    /** The output for track id of the given type. */
    TrackOutput a(int id, int type);

    /** All tracks have been announced. */
    void g();
}
