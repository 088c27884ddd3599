/*
 * Extends the basic network entry with targeting rules and serves as the base of the other
 * targeted item types.
 */
package volume.sdk.core.config;

/**
 * A network entry with targeting (the native section's items).
 */
public class InterstitialItem extends SimpleItem {
    /**
     * Protected so that subclasses can read it; it is fixed at construction.
     */
    protected final TargetingInfo targeting;

    public InterstitialItem(int id, String name, boolean enabled, TargetingInfo targeting) {
        super(id, name, enabled);
        this.targeting = targeting;
    }
}
