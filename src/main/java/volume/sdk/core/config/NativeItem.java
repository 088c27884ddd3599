/*
 * Adds a type string and an integer amount to a targeted network entry, both fixed at
 * construction.
 */
package volume.sdk.core.config;

/**
 * A network entry with a type and an amount besides its targeting (the rewarded section's items).
 */
public class NativeItem extends InterstitialItem {
    private final String type;
    /**
     * Kept as given, with no range check, so zero or a negative amount passes through.
     */
    private final int amount;

    public NativeItem(int id, String name, boolean enabled, String type, int amount, TargetingInfo targeting) {
        super(id, name, enabled, targeting);
        this.type = type;
        this.amount = amount;
    }
}
