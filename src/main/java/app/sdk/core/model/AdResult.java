package app.sdk.core.model;

import sdk.mediation.data.PlacementInfo;

/**
 * The result of a successful init, handed to RewardedVideoListener.onRVInitSuccess.
 */
public class AdResult extends PlacementInfo {
}
