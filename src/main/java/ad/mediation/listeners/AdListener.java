package ad.mediation.listeners;

/** The manager a demand-only rewarded instance reports to (ad.mediation.AdNetworkManager). */
public interface AdListener {
}
