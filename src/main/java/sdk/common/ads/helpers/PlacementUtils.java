/*
 * Counts each rewarded placement's shows in private shared preferences and answers whether a
 * placement has been shown; it also logs per-instance win or loss lines and builds the no-ad error
 * with code NO_AD.
 */
package sdk.common.ads.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import ad.mediation.logger.AdError;
import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.logging.Logger;
import sdk.core.ads.model.PlacementInfo;

/**
 * Rewarded placement bookkeeping: the shows of each placement (kept in the app's preferences),
 * the win and loss lines of the instances a show was chosen among, and the "no ad" error.
 */
public class PlacementUtils {
    static final int NO_AD = 509;

    static SharedPreferences store(Context context) {
        return context.getSharedPreferences("mediation.placements", Context.MODE_PRIVATE);
    }

    /** One more show of the placement. */
    public static void savePlacement(Context context, PlacementInfo placement) {
        if (context != null && placement != null && !TextUtils.isEmpty(placement.id)) {
            SharedPreferences store = store(context);
            // A missing count reads as 0, so the first show stores 1 and the third stores 3; apply
            // writes to disk in the background.
            store.edit().putInt(placement.id, store.getInt(placement.id, 0) + 1).apply();
        }
    }

    /** A placement's show is reported when the placement is named and has been counted. */
    public static boolean shouldTrack(Context context, String placementId) {
        // savePlacement must have run for the id first; an unseen id reads 0 and gives false.
        return context != null && !TextUtils.isEmpty(placementId) && store(context).getInt(placementId, 0) > 0;
    }

    /** The outcome of one instance in a show: won, or lost to the one shown. */
    public static void track(String id, boolean won, int amount) {
        // Produces lines such as "a1 lost, reward 10" at logger priority 1.
        Logger.getInstance().log(LogCategory.EVENT, id + (won ? " won" : " lost") + ", reward " + amount, 1);
    }

    /** The error of a show that found no ad for the placement. */
    public static AdError format(String placement) {
        return new ad.mediation.logging.MediationError(NO_AD, "no ads to show for " + placement);
    }
}
