/*
 * A subclass whose get returns the shared holder; utils.ContextHolder creates its single instance
 * from this class.
 */
package ad.mediation.util;

/** The mediation context holder under the name the rewarded side uses (see utils.ContextHolder). */
public class ContextHolder extends ad.mediation.utils.ContextHolder {
    public static Object get() {
        return getInstance();
    }
}
