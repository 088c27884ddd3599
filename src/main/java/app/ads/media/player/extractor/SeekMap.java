/*
 * A seek map type whose only implementation here carries just a duration in microseconds and
 * allows no seeking.
 */
package app.ads.media.player.extractor;

/**
 * A seek map.
 */
public interface SeekMap {
    /** The map of an input that can't be seeked. */
    final class Unseekable implements SeekMap {
        public final long durationUs;

        public Unseekable(long durationUs) {
            this.durationUs = durationUs;
        }
    }
}
