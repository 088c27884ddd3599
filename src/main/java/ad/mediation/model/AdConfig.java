/*
 * A placement record extended with a zone id, which ArgChecks.checkPolicy requires to be
 * non-empty.
 */
package ad.mediation.model;

/** The interstitial placement a show is for; zoneId names it in events. */
public class AdConfig extends ConfigRecord {
    public String zoneId;
}
