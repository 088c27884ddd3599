package sdk.mediation.data;

/**
 * Details of a rewarded video placement handed to RewardedVideoListener.onRVInitSuccess.
 */
public class PlacementInfo {
}
