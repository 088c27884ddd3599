/*
 * Returns the fixed string held in the package-visible VERSION constant.
 */
package app.task.core.util;

/**
 * This library's version, as the integration self-check logs it beside an adapter's.
 */
public class VersionHelper {
    static final String VERSION = "1.0";

    public static String getVersion() {
        return VERSION;
    }
}
