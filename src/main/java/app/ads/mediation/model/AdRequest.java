package app.ads.mediation.model;

/** Another name of ad.mediation.model.AdRequest. */
public interface AdRequest {
}
