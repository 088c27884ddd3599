package app.mediation.sdk;

/** A banner instance of the waterfall (ad.mediation.BannerSlot). */
public interface AdResponse {
}
