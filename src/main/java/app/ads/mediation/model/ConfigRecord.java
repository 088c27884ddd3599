package app.ads.mediation.model;

/** Another name of the interstitial placement (ad.mediation.model.AdConfig). */
public interface ConfigRecord {
}
