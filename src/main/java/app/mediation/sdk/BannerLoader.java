package app.mediation.sdk;

/** The banner manager as a deferred load holds it (ad.mediation.BannerController). */
public interface BannerLoader {
}
