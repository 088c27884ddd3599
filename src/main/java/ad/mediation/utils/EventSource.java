/*
 * The callback that AdEventRelay invokes on its Timer thread after a capped instance's day ends.
 */
package ad.mediation.utils;

/** What the capping relay calls when an instance's cap ends (the interstitial manager). */
public interface EventSource {
    void processPendingAds();
}
