/*
 * Adds the rewarded init, fetch, show and availability calls to NetworkAdapter. All except
 * isRewardedVideoAvailable get the RewardedVideoAdapter instance, and their answers come back
 * through it.
 */
package ad.mediation.interfaces;

import ad.mediation.RewardedVideoAdapter;

import org.json.JSONObject;

/**
 * An adapter's rewarded calls. It answers by calling the instance back: init and fetch with
 * finishShow(true) once an ad is available or finishShow(false), show with onRewardedVideoAdOpened,
 * reportAdRequest (the reward) and onRewardedVideoAdClosed, or onAdShowFailed.
 */
public interface AdNetworkAdapter extends ad.mediation.NetworkAdapter {
    void initRewardedVideo(String appKey, String userId, JSONObject config, RewardedVideoAdapter instance);

    void fetchRewardedVideoForAutomaticLoad(JSONObject config, RewardedVideoAdapter instance);

    /**
     * Takes only the config and returns its answer directly, unlike the calls that answer through
     * the instance.
     */
    boolean isRewardedVideoAvailable(JSONObject config);

    void showRewardedVideo(JSONObject config, RewardedVideoAdapter instance);
}
