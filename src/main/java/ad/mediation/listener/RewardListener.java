package ad.mediation.listener;

/** The rewarded manager as its instances report to it (see ad.mediation.interfaces.AdInstanceListener). */
public interface RewardListener extends ad.mediation.interfaces.AdInstanceListener {
}
