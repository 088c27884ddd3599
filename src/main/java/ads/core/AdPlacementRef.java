package ads.core;

/** The rewarded placement cache as its removal task holds it (ad.mediation.PlacementCache). */
public interface AdPlacementRef {
}
