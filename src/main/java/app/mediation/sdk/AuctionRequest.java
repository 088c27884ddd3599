package app.mediation.sdk;

/** An interstitial auction as its task holds it (ad.mediation.AuctionManager). */
public interface AuctionRequest {
}
