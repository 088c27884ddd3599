package d.c.b.b.n0;

/**
 * A subtitle cue.
 */
public class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
