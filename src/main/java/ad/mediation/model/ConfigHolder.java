/*
 * Wraps the rewarded settings; provider is null until it is assigned.
 */
package ad.mediation.model;

/** The rewarded part of the mediation config. */
public class ConfigHolder {
    public ConfigProvider provider;
}
