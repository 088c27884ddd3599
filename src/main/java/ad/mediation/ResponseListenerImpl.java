/*
 * Gives an auction request its two endings, each with the attempt count and the elapsed
 * milliseconds. RewardedAdController ends the round on a failure and ranks its units on a success.
 */
package ad.mediation;

import base.sdk.api.MessageInfo;

import java.util.List;

/**
 * An auction's owner as the auction client (ApiRequester) reports to it on the main thread:
 * the failure with its code, or the result items (RequestParams) with the auction id.
 */
public interface ResponseListenerImpl extends base.sdk.api.ResponseListener {
    void onRequestFailed(int code, String message, int attempts, String category, long elapsedMs);

    void onRequestSucceeded(List items, String auctionId, MessageInfo generic, int attempts, long elapsedMs);
}
