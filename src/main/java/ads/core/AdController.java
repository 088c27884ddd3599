package ads.core;

/** The progressive rewarded manager as its tasks hold it (ad.mediation.RewardedAdController). */
public interface AdController {
}
