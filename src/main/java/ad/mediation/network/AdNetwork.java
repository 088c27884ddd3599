package ad.mediation.network;

/** Marker of the mediation managers (BaseAdNetwork). */
public interface AdNetwork {
}
