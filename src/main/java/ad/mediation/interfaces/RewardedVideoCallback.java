package ad.mediation.interfaces;

/** The rewarded instance as a network's adapter calls it back (ad.mediation.RewardedVideoAdapter). */
public interface RewardedVideoCallback {
}
