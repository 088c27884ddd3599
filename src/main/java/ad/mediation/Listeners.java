package ad.mediation;

/** Listener kinds of the mediation views. */
public class Listeners {
    /** A holder of a click callback (ListenerHolder). */
    public interface ClickListener {
    }
}
