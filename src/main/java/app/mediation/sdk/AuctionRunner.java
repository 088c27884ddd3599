package app.mediation.sdk;

/** An interstitial auction's round as its reload task holds it (ad.mediation.AuctionTask). */
public interface AuctionRunner {
}
