/*
 * Mutable holder filled by its constructor; PlacementUtils.savePlacement keys its counts by id and
 * skips a placement whose id is empty.
 */
package sdk.core.ads.model;

/**
 * A rewarded placement from the mediation config: its name (id), the reward's name (adId) and
 * amount (timeout). ad.mediation.model.AdData is the same placement.
 */
public class PlacementInfo {
    public String id;
    public String adId;
    public int timeout;

    public PlacementInfo(String id, String adId, int timeout) {
        this.id = id;
        this.adId = adId;
        this.timeout = timeout;
    }
}
