package sdk.ads.core;

/** Who a progressive rewarded unit reports its timeout to (ad.mediation.StateHandler). */
public interface StateListener {
}
