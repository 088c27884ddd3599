package ad.mediation.interfaces;

/** The rewarded instance as a network's adapter reports a show (ad.mediation.RewardedVideoAdapter). */
public interface AdShowCallback {
}
