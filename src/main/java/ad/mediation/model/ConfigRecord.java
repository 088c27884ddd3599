/*
 * A base interstitial placement record that holds only the ad id, which is null by default.
 */
package ad.mediation.model;

/** An interstitial placement by id; AdConfig is the placement with its zone. */
public class ConfigRecord implements app.ads.mediation.model.ConfigRecord {
    public String adId;
}
