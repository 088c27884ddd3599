/*
 * A process-wide holder of one mutable Context field; getInstance always returns the same object,
 * built eagerly as the subclass.
 */
package ad.mediation.utils;

import android.content.Context;

/**
 * The application context the mediation core works with, set by the host. One holder under two
 * names: the instance is an ad.mediation.util.ContextHolder.
 */
public class ContextHolder {
    private static final ContextHolder INSTANCE = new ad.mediation.util.ContextHolder();
    /**
     * When this is null, AdEventRelay skips persistence and JsonUtils.isValid reports offline.
     */
    public Context context;

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }
}
