package sdk.ads.core;

/** A progressive rewarded unit as its timeout task holds it (ad.mediation.TimedStateReporter). */
public interface StateReporter {
}
