/*
 * A rewarded placement whose constructor hands the id, ad id and timeout straight to
 * PlacementInfo.
 */
package ad.mediation.model;

/** A rewarded placement (see sdk.core.ads.model.PlacementInfo). */
public class AdData extends sdk.core.ads.model.PlacementInfo {
    public AdData(String id, String adId, int timeout) {
        super(id, adId, timeout);
    }
}
