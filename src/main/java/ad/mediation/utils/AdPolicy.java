/*
 * A two-valued answer; ArgChecks returns DENY only for a placement without a zone id.
 */
package ad.mediation.utils;

/** The answer of ad.support.errors.ArgChecks.checkPolicy for a placement. */
public class AdPolicy {
    public enum Decision {
        DENY, ALLOW
    }
}
