package ads.core;

/** The banner container (ad.mediation.BannerView implements it). */
public interface BannerAdView extends app.ads.mediation.BannerAdView, app.mediation.sdk.BannerAdView {
}
