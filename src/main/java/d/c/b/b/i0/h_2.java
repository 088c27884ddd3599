package d.c.b.b.i0;

/**
 * Makes extractors.
 */
public interface h_2 {
    e_2[] a();
}
