package ad.mediation.listeners;

/** A demand-only rewarded instance as a network's adapter calls it back (ad.mediation.DemandOnlyRewardedVideoAdapter). */
public interface RewardedVideoCallback {
}
