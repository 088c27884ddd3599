package ad.mediation.api;

/** The demand-only rewarded manager's side of its instances (ad.mediation.AdNetworkManager). */
public interface AdNetworkCallbacks extends ad.mediation.listeners.AdListener {
}
