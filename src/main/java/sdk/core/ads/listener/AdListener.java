package sdk.core.ads.listener;

/** The app's rewarded listener as the rewarded manager holds it (ad.mediation.listener.ListenerWrapper). */
public interface AdListener {
}
