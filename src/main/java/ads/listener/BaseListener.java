package ads.listener;

/**
 * Common super-interface of the app's ad callback contracts (banner, interstitial, rewarded video).
 */
public interface BaseListener {
}
