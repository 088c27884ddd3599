package sdk.core.loader;

/** Connection watch of the rewarded side: its listener hears when the device goes on or off line. */
public class Loader {
    public interface Listener {
        void onConnectionChanged(boolean online);
    }
}
