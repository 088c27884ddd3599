/*
 * Holds the SDK start state in one shared instance that managers read before loading; the state
 * starts READY and changes only when the host writes it.
 */
package ad.mediation;

import java.util.List;

/**
 * The SDK's start state as the managers check it before a load: UNAVAILABLE (not started),
 * CONNECTED (starting), RESTRICTED (start failed), READY (started). The host moves it on as the
 * start goes (state); isOffline tells whether the device has no connection.
 */
public class Connectivity {
    private static final Connectivity INSTANCE = new Connectivity();
    /**
     * volatile, so a state the host writes on one thread is seen by managers on other threads.
     */
    public volatile ConnectionState state = ConnectionState.READY;

    public enum ConnectionState {
        UNAVAILABLE, CONNECTED, RESTRICTED, READY
    }

    /** A manager told how the start ends: the ad units started, the start failed or timed out. */
    public interface ConnectivityListener {
        void onItemsChanged(List<AdItem> items, boolean restored);

        void onError(String message);

        void onRetryTimer();
    }

    public static Object getInstance() {
        return INSTANCE;
    }

    public ConnectionState currentState() {
        return state;
    }

    public boolean isOffline() {
        // Offline is the negation of JsonUtils.isValid on the held application context.
        return !ad.mediation.utils.JsonUtils.isValid(
                ad.mediation.utils.ContextHolder.getInstance().context);
    }
}
