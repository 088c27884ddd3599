package ad.mediation.adapters;

/** The interstitial manager as its instances call it back (ad.mediation.AdManager). */
public interface AdapterCallbacks extends app.ads.mediation.adapters.ManagerListener {
}
