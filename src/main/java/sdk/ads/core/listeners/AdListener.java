package sdk.ads.core.listeners;

/** The manager a demand-only instance reports to (ad.mediation.AdLoader). */
public interface AdListener {
}
