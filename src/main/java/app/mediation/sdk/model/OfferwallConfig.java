package app.mediation.sdk.model;

/** An offerwall provider's config (ad.mediation.model.AdRequest). */
public interface OfferwallConfig {
}
