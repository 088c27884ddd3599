/*
 * Lists what the rewarded instances tell the app: load requests, errors, placement config and
 * requests, and the opening and closing of the rewarded video.
 */
package ad.mediation.interfaces;

import ad.mediation.logger.AdError;
import sdk.core.ads.model.PlacementInfo;

/** The app's rewarded listener: what the rewarded instances tell it (see ad.mediation.listener.ListenerWrapper). */
public interface AdapterListener {
    void onLoadRequested();

    void onAdCollapsed();

    void onAdError(AdError error);

    void onConfigFetched(PlacementInfo placement);

    void onAdRequested(PlacementInfo placement);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdOpened();
}
