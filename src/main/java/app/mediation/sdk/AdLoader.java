package app.mediation.sdk;

/** The banner manager as its reload timer holds it (ad.mediation.BannerController). */
public interface AdLoader {
}
