package app.mediation.sdk;

/** The banner container (ad.mediation.BannerView). */
public interface BannerAdView {
}
