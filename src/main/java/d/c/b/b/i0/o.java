package d.c.b.b.i0;

/**
 * Receives one track's format and samples from an extractor.
 */
public interface o {
    void a(d.c.b.b.l_2 format);

    /** Takes up to length bytes of sample data from the input; -1 when it has ended and allowEnd is set. */
    int a(f_2 input, int length, boolean allowEnd);

    /** Ends a sample: its size bytes, given offset bytes before the latest data, belong to timeUs. */
    void a(long timeUs, int flags, int size, int offset, Object cryptoData);
}
