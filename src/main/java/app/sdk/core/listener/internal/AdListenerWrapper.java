/*
 * Six callbacks common to all products, each naming the ad type first so one implementation can
 * serve all three. Only onAdEvent carries both an instance id and a placement id, plus a JSON
 * payload.
 */
package app.sdk.core.listener.internal;

import app.sdk.core.model.AdResult;
import app.sdk.core.model.AdType;

import org.json.JSONObject;

/**
 * Controller callbacks shared by the three products, addressed by ad type and instance id.
 */
public interface AdListenerWrapper {
    void onAdOpened(AdType adType, String placementId);

    void onAdInitResult(AdType adType, String placementId, AdResult result);

    void onAdInitFailed(AdType adType, String placementId, String message);

    void onAdEvent(AdType adType, String instanceId, String placementId, JSONObject event);

    void onAdClosed(AdType adType, String placementId);

    void onAdClicked(AdType adType, String placementId);
}
