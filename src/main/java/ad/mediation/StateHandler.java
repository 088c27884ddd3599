/*
 * Lets a waiting unit's timeout task call back into its manager with the unit and the unit's wait
 * message.
 */
package ad.mediation;

import sdk.ads.core.StateReporter;

/** The progressive rewarded manager as a unit's timeout reaches it (RewardedAdController). */
public interface StateHandler extends sdk.ads.core.StateListener {
    void reportState(StateReporter unit, String message);
}
