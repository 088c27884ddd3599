/*
 * Runs the auction step of an AuctionManager once its timeout window has run out. run compares the
 * time since the manager's startTime with its timeoutMs. If time is left, it posts an
 * AuctionReloadTask on the main thread for the rest of the window. Otherwise it walks the
 * unfiltered slots: bidding slots supply bidding data, and other slots supply their ad unit ids.
 * The run then either marks the auction failed or hands both collections to the manager's
 * ApiRequester. All state it uses lives on the manager and is read and written directly.
 */
package ad.mediation;

import android.os.Handler;
import android.os.Looper;

import com.mirivik.jswew.StringCipher;

import app.files.base.text.Strings;

import app.mediation.sdk.AuctionRequest;

import app.mediation.sdk.AuctionRunner;

import ad.mediation.logging.AdSession;

import ad.mediation.utils.ContextHolder;

import ad.mediation.utils.SessionTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The auction field is typed AuctionRequest, but run casts it to AuctionManager at both uses, so
 * it must be one or run throws ClassCastException.
 */
public class AuctionTask implements Runnable, AuctionRunner {
    public final AuctionRequest auction;
    public AuctionRequest auctionPrimary;
    public AuctionRequest auctionSecondary;
    public AuctionRequest auctionFallback;
    public AuctionRequest auctionTertiary;

    public AuctionTask(AuctionRequest auction) {
        this.auction = auction;
    }

    @Override
    public void run() {
        ((AuctionManager) this.auction).sessionId = "";
        // Collects slot id, ad unit id and a fixed separator for each slot that reaches either
        // collection. The result is sent as the value of event 2310.
        StringBuilder stringBuilder = new StringBuilder();
        long now = Strings.currentTimeMillis();
        AuctionManager auction = (AuctionManager) this.auction;
        long elapsed = now - auction.startTime;
        // Example: startTime 1000, timeoutMs 5000 and now 4000 give elapsed 3000 and remaining
        // 2000, so a reload is posted 2000 ms later. At now 7000, remaining is -1000 and the slots
        // are gathered; a remaining of exactly 0 is also gathered.
        long remaining = auction.timeoutMs - elapsed;
        if (remaining <= 0L) {
            auction.sendEvent(2000, null, false);
            HashMap<String, Object> biddingData = new HashMap<String, Object>();
            ArrayList<String> instances = new ArrayList<String>();
            for (AdSlot adSlot : auction.adSlots.values()) {
                if (auction.filter.isFiltered(adSlot)) {
                    continue;
                }
                Map<String, Object> slotData = null;
                // A bidding slot contributes only when getInterstitialBiddingData returns a
                // non-null map. If the call throws, the error is reported on the slot and slotData
                // stays null, so the slot lands in neither collection.
                if (adSlot.adConfig.bidding) {
                    try {
                        slotData = ((MediationAdapter) adSlot.sdk).getInterstitialBiddingData(adSlot.extras);
                    } catch (Throwable throwable) {
                        adSlot.reportError(Strings.buildMessage(StringCipher.decrypt("7381320b278a69ed9b8b4e8cbaa9d0c4bf2aba1affe8b5471c97a20985ae3656")).append(throwable.getLocalizedMessage()).toString());
                        throwable.printStackTrace();
                    }
                } else {
                    // A non-bidding slot is listed by ad unit id and then leaves through the null
                    // check below, because slotData is still null.
                    instances.add(adSlot.getAdUnitId());
                    stringBuilder.append(adSlot.getSlotId() + adSlot.getAdUnitId() + StringCipher.decrypt("a7ae1f1c9d03ae76cad9c530b56230bf"));
                }
                if (slotData == null) {
                    continue;
                }
                // Entries are keyed by ad unit id, so two bidding slots sharing an id keep only
                // the later slot's data in the map, though both are appended to the string.
                biddingData.put(adSlot.getAdUnitId(), slotData);
                stringBuilder.append(adSlot.getSlotId() + adSlot.getAdUnitId() + StringCipher.decrypt("a7ae1f1c9d03ae76cad9c530b56230bf"));
            }
            // Nothing usable came from any slot. The failure path emits events 2300 and 2110 with
            // code 1005, logs, dispatches an AdSession with the same code and marks the auction
            // FAILED.
            if (biddingData.size() == 0 && instances.size() == 0) {
                auction.sendEvent(2300, new Object[][]{{StringCipher.decrypt("0291a1779a169210346f3eb9aed41491"), 1005}, {StringCipher.decrypt("e6490f8dc2c80c3302cdc8335a62a395"), 0}}, false);
                auction.logError(StringCipher.decrypt("25f21aaed6522cd064485f571d5290555eaedf4c17c45fa90d2aa35aba065995b83d8607551c7ec1f3acfd4661c1192505cef12daba32c4d43f2c1622cdec132"));
                Dispatcher.getInstance().dispatch(new AdSession(1005, StringCipher.decrypt("0406688684ce4d4e167e32a6ecc1e972cd057e8805df822d88366ceebe13b2738654590eeacb41866ca8e6103ff07244")));
                auction.sendEvent(2110, new Object[][]{{StringCipher.decrypt("0291a1779a169210346f3eb9aed41491"), 1005}}, false);
                auction.setState(AuctionManager.AuctionState.FAILED);
            } else {
                String mediators = stringBuilder.toString();
                auction.sendEvent(2310, new Object[][]{{StringCipher.decrypt("d15c35a2c7e5a3e99236a8242f6ea877"), mediators}}, false);
                // Counter 2 of the session tracker is passed to the request as its session depth.
                int sessionDepth = SessionTracker.getInstance().getCounter(2);
                ApiRequester apiRequester = auction.apiRequester;
                // With no ApiRequester set, nothing is sent and the auction state is left as it
                // was.
                if (apiRequester != null) {
                    apiRequester.send(ContextHolder.getInstance().getContext(), biddingData, instances, auction.options, sessionDepth);
                }
            }
        } else {
            // Time is still left: run the auction again once it has passed
            Handler handler = new Handler(Looper.getMainLooper());
            // The delay is the positive remaining time computed above. The posted task calls
            // reload on this task's manager instead of running this task again.
            handler.postDelayed(new AuctionReloadTask(this), remaining);
        }
    }
}
