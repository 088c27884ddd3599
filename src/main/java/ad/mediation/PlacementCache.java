/*
 * Keeps per-placement lists of ad units in a concurrent map, remembers the current placement name,
 * and delays eviction of older placements. savePlacement stores a list, schedules a
 * PlacementRemoveTask on the shared Timer for the placement that came two saves back, then shifts
 * the names along. getAds reads the list for the current placement. needsReload compares a unit
 * with the unit set through setCurrent, taking the adapter's load-while-show support into account.
 */
package ad.mediation;

import android.text.TextUtils;

import ads.core.AdPlacementRef;
import ads.core.AdUnit;
import ad.mediation.logging.LogTags;
import ad.mediation.logging.Logger;
import com.mirivik.jswew.StringCipher;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlacementCache implements AdPlacementRef {
    public static String staticTagA;
    public static String staticTagB;
    /**
     * Static, so it is shared by every instance and by the log lines of PlacementRemoveTask.
     */
    public static String logTag = StringCipher.decrypt("f7b5d0ca137912dd88d16bd97d1f4a8bc21fe0263d15b79ce49cab3db9958a35");

    public List<String> placementIds;
    public ConcurrentHashMap<String, CopyOnWriteArrayList<AdUnit>> instancesByPlacement;
    /**
     * Raw map from placement name to CopyOnWriteArrayList<AdUnit>; getAds casts the value back.
     */
    public ConcurrentHashMap cache = new ConcurrentHashMap();
    public String placement = "";
    public String previousId;
    public String lastPlacement;
    public AdUnit nextInstance;
    public int expiryMillis;
    public Timer timerA;
    public Timer timerB;
    public AdUnit previousInstance;
    /**
     * One Timer, created with the cache, runs every scheduled removal on its single background
     * thread in order.
     */
    public Timer timer = new Timer();
    public List placementList;
    /**
     * Starting empty means the first two saves schedule no removal.
     */
    public String previousPlacementId = "";
    public AdUnit currentInstance;
    public String pendingPlacement;

    public int retryDelay;
    public int minSize;
    public int maxSize;
    public Timer timerC;

    /**
     * The ids go into placementList; placementIds and instancesByPlacement stay null.
     */
    public PlacementCache(List<String> placementIds, int expiryMillis) {
        this.placementList = placementIds;
        this.expiryMillis = expiryMillis;
    }

    public CopyOnWriteArrayList<AdUnit> getAds() {
        CopyOnWriteArrayList<AdUnit> list = (CopyOnWriteArrayList<AdUnit>) this.cache.get(this.placement);
        // For an unknown placement, a new empty list is returned and not stored, so adding to it
        // leaves the cache unchanged.
        return list == null ? new CopyOnWriteArrayList() : list;
    }

    public void setCurrent(AdUnit adInstanceData) {
        this.currentInstance = adInstanceData;
    }

    public void savePlacement(CopyOnWriteArrayList<AdUnit> cache, String placementName) {
        Logger.getInstance().log(LogTags.LogCategory.INTERNAL, logTag + StringCipher.decrypt("e2cf4434243a89a2c1b50dbf9ee5b2d55289849836b863dc3b8c8b969378ca25bd0ad263512da08b4a68f5649db55627") + placementName, 1);
        this.cache.put(placementName, cache);
        // Tracing saves of A, B and C: A schedules nothing, B schedules nothing and sets previous
        // to A, and C schedules removal of A after expiryMillis, leaving B as previous and C as
        // current.
        if (!TextUtils.isEmpty(this.previousPlacementId)) {
            this.timer.schedule(new PlacementRemoveTask(this, this.previousPlacementId), this.expiryMillis);
        }

        this.previousPlacementId = this.placement;
        this.placement = placementName;
    }

    /**
     * Both the argument and currentInstance are cast to BaseAdAdapter. For example, a unit with
     * FULL support and the same id as the current unit yields false, while any non-null unit
     * yields true when there is no current unit.
     */
    public boolean needsReload(AdUnit adInstanceData) {
        // The local holds the negation of the result. The method returns true only for non-null
        // data when there is no current unit, or its adapter is not FULL, or the unit ids differ.
        // In addition, either the adapter is not PARTIAL and the name is missing from
        // placementList, or there is no current unit, or the unit names differ.
        boolean reloadWhileShowNeeded = !(adInstanceData != null && (currentInstance == null || (((BaseAdAdapter) adInstanceData).sdk.getLoadWhileShowSupportState() != LoadSupport.FULL || !((BaseAdAdapter) currentInstance).getAdUnitId().equals(((BaseAdAdapter) adInstanceData).getAdUnitId())) && (((BaseAdAdapter) adInstanceData).sdk.getLoadWhileShowSupportState() != LoadSupport.PARTIAL && !placementList.contains(((BaseAdAdapter) adInstanceData).getAdUnitName()) || currentInstance == null || !((BaseAdAdapter) currentInstance).getAdUnitName().equals(((BaseAdAdapter) adInstanceData).getAdUnitName()))));

        // Logged only when a non-null unit is refused, that is, when the method is about to return
        // false.
        if (reloadWhileShowNeeded && adInstanceData != null) {
            Logger.getInstance().log(LogTags.LogCategory.INTERNAL, logTag + StringCipher.decrypt("bd0ad263512da08b4a68f5649db55627") + ((BaseAdAdapter) adInstanceData).getAdUnitId() + StringCipher.decrypt("139f49b8544a4c424a943cec89ce080b1971575f948aee9fc04ff07835ccc89ee81467adb0b01925093c820e738f6226c9819c471fce6e275600c0c4a70e70c84339deab606f225b7119592b647063dd"), 1);
        }

        return !reloadWhileShowNeeded;
    }
}
