package sdk.ads.core.model;

/** Another name of ad.mediation.model.AdRequest. */
public interface AdRequestSpec {
}
