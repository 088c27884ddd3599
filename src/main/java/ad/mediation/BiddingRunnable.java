/*
 * Runs one bidding round for a RewardedAdController. It draws a fresh bidding id, then walks the
 * controller's ad units and keeps those the filter passes and the placement cache says need
 * reloading. A bidding unit contributes its token map, keyed by ad unit id. Any other unit
 * contributes only its id, and a bidding unit whose token call throws or returns null is dropped.
 * If nothing is collected, the controller tracks an event and ends; otherwise it tracks the start
 * events and sends tokens and ids through apiRequester.
 */
package ad.mediation;

import ads.core.AdController;
import ad.mediation.util.ContextHolder;
import app.files.util.text.Strings;
import com.mirivik.jswew.StringCipher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BiddingRunnable implements Runnable {
    /**
     * owner is cast to RewardedAdController at each use, so any other AdController fails at the
     * first line of run.
     */
    public final AdController owner;
    public AdController firstOwner;
    public AdController secondOwner;
    public AdController thirdOwner;

    public BiddingRunnable(AdController adController) {
        this.owner = adController;
    }

    @Override
    public void run() {
        ((RewardedAdController) owner).logMessage(StringCipher.decrypt("b9ff058fa7b6e5dfb98892b024721085"));
        ((RewardedAdController) owner).biddingId = Strings.randomId();

        Map<String, Object> biddingTokens = new HashMap<>();
        List<String> adUnits = new ArrayList<>();
        StringBuilder notifiedUnits = new StringBuilder();

        // Units are visited in the iteration order of the adUnits map, which also fixes their
        // order in notifiedUnits.
        for (MediationUnit unit : ((RewardedAdController) owner).adUnits.values()) {
            if (!((RewardedAdController) owner).adFilter.isFiltered(unit) && ((RewardedAdController) owner).placementCache.needsReload(unit)) {
                Map<String, Object> tokenResponse = null;
                // The unit's config flag picks the path: token collection for bidding units, a
                // plain id for the rest.
                if (unit.adConfig.bidding) {
                    try {
                        tokenResponse = unit.sdk.getRewardedVideoBiddingData(unit.extras);
                    } catch (Throwable e) {
                        unit.logMessage(Strings.builderOf(StringCipher.decrypt("7381320b278a69ed9b8b4e8cbaa9d0c4bf2aba1affe8b5471c97a20985ae3656")).append(e.getLocalizedMessage()).toString());
                        e.printStackTrace();
                        unit.track(81316,
                                new Object[][]{
                                        {StringCipher.decrypt("0291a1779a169210346f3eb9aed41491"), 5001},
                                        {StringCipher.decrypt("65f2ba0934e8d44ee7b57f4308819bb7"), e.getLocalizedMessage()}
                                }, false);
                    }
                    // A unit without tokens goes into neither collection and is not named in
                    // notifiedUnits.
                    if (tokenResponse == null) {
                        continue;
                    }
                    biddingTokens.put(unit.getAdUnitId(), tokenResponse);
                    // Each included unit appends its slot id, its ad unit id and a fixed
                    // separator, so the string names every included unit in visiting order.
                    notifiedUnits.append(unit.getSlotId()).append(unit.getAdUnitId()).append(StringCipher.decrypt("a7ae1f1c9d03ae76cad9c530b56230bf"));
                } else {
                    adUnits.add(unit.getAdUnitId());
                    notifiedUnits.append(unit.getSlotId()).append(unit.getAdUnitId()).append(StringCipher.decrypt("a7ae1f1c9d03ae76cad9c530b56230bf"));
                }
            }
        }

        // For example, with three units where one is filtered, one bids and returns null, and one
        // does not bid, adUnits has size 1, so the request is sent; only when both collections are
        // empty does the round end here.
        if (biddingTokens.keySet().size() == 0 && adUnits.size() == 0) {
            ((RewardedAdController) owner).track(1301,
                    new Object[][]{
                            {StringCipher.decrypt("0291a1779a169210346f3eb9aed41491"), 1005},
                            {StringCipher.decrypt("e6490f8dc2c80c3302cdc8335a62a395"), 0}
                    }, false, true);
            ((RewardedAdController) owner).logMessage(StringCipher.decrypt("25f21aaed6522cd064485f571d5290555eaedf4c17c45fa90d2aa35aba065995b83d8607551c7ec1f3acfd4661c1192505cef12daba32c4d43f2c1622cdec132"));
            ((RewardedAdController) owner).end();
        } else {
            ((RewardedAdController) owner).logMessage(StringCipher.decrypt("c95ad06d38badba231544ffd473a53d773e46d59229c669bd98056990227ae5876448812c5dd967c6058d1387c1117d3") + notifiedUnits);
            ((RewardedAdController) owner).track(1000, null, false, false);
            ((RewardedAdController) owner).track(1300, null, false, false);
            ((RewardedAdController) owner).track(1310,
                    new Object[][]{
                            {StringCipher.decrypt("d15c35a2c7e5a3e99236a8242f6ea877"), notifiedUnits.toString()}
                    }, false, false);
            ((RewardedAdController) owner).apiRequester.send(((ContextHolder) ContextHolder.getInstance()).getContext(), biddingTokens, adUnits, ((RewardedAdController) owner).options, ((RewardedAdController) owner).sessionDepth);
        }
    }
}
