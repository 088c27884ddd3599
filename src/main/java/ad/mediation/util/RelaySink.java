/*
 * The callback the rewarded relay bridges to, which runs on the relay's Timer thread.
 */
package ad.mediation.util;

/** What the capping relay calls when an instance's cap ends (the rewarded manager). */
public interface RelaySink {
    void resumeWaiting();
}
