package app.ads.mediation.adapters;

/** The manager an interstitial instance reports to (ad.mediation.AdManager). */
public interface ManagerListener {
}
