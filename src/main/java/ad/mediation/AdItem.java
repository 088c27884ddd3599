package ad.mediation;

/** An ad unit's entry in the list the SDK start hands to the managers (Connectivity.ConnectivityListener). */
public interface AdItem {
}
