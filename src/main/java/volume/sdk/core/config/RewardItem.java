/*
 * Adds no fields to a targeted network entry; only its type marks it as an interstitial section
 * item.
 */
package volume.sdk.core.config;

/**
 * A network entry with targeting (the interstitial section's items).
 */
public class RewardItem extends InterstitialItem {
    public RewardItem(int id, String name, boolean enabled, TargetingInfo targeting) {
        super(id, name, enabled, targeting);
    }
}
