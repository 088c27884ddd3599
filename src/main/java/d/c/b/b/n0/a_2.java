package d.c.b.b.n0;

/**
 * A subtitle cue.
 */
public class a_2 {
    public final CharSequence text;

    public a_2(CharSequence text) {
        this.text = text;
    }
}
