package d.c.b.b.i0;

/**
 * A seek map.
 */
public interface m {
    /** The map of an input that can't be seeked. */
    final class b_2 implements m {
        public final long durationUs;

        public b_2(long durationUs) {
            this.durationUs = durationUs;
        }
    }
}
