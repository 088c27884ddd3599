package app.ads.mediation;

/** The banner container (ad.mediation.BannerView). */
public interface BannerAdView {
}
