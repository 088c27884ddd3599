package app.mediation.sdk.listeners;

/** What a banner instance reports its load to (ad.mediation.BannerController). */
public interface LoadCallback {
}
