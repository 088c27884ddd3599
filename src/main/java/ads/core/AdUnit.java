package ads.core;

/** A progressive rewarded instance as the placement cache holds it (ad.mediation.MediationUnit). */
public interface AdUnit {
}
