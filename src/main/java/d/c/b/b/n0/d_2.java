package d.c.b.b.n0;

/**
 * A decoded subtitle; {@link d.c.b.b.n0.o.b_2} holds the members.
 */
public interface d_2 extends d.c.b.b.n0.o.b_2 {
}
