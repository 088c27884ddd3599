package d.c.b.b.i0;

/**
 * Holds the position an extractor asks the reading to go to.
 */
public class l_2 {
}
