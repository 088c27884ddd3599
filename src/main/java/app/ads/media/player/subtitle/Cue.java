/*
 * Holds the text of one subtitle cue, fixed when the cue is made.
 */
package app.ads.media.player.subtitle;

/**
 * A subtitle cue.
 */
public class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
