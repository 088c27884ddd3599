/*
 * Runs interstitial auction rounds for a fixed set of slots keyed by ad unit name. reload marks
 * the auction running and posts the round to the main thread. The answer comes back through the
 * two callbacks, which stamp startTime and then set READY with a new ranking, or FAILED after
 * reporting the error. The slot order comes from the answer, not from the list given to the
 * constructor.
 */
package ad.mediation;

import android.os.Handler;
import android.os.Looper;

import ad.mediation.events.EventManager;
import ad.mediation.events.EventQueue;
import ad.mediation.logging.AdSession;
import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.logging.Logger;
import ad.mediation.support.RequestConfigImpl;
import ad.mediation.utils.AdFilter;
import ad.mediation.utils.JsonUtils;
import ad.tracking.Event;
import app.files.base.text.Strings;
import base.sdk.api.MessageInfo;
import base.sdk.api.RequestOptions;
import com.mirivik.jswew.StringCipher;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The progressive interstitial auction: reload runs a round (AuctionTask) at least timeoutMs after
 * the previous one started, offering its slots' bidding data and ids; the answer ranks the slots
 * (waterfall) under the auction id (sessionId), a failure goes to the app (Dispatcher).
 */
public class AuctionManager implements app.mediation.sdk.AuctionRequest, ResponseListenerImpl {
    public enum AuctionState {
        IDLE, AUCTION, READY, FAILED
    }

    public volatile AuctionState state = AuctionState.IDLE;
    public String sessionId = "";
    public long startTime;
    public long timeoutMs;
    public final Map<String, AdSlot> adSlots = new LinkedHashMap<>();
    public AdFilter filter;
    public ApiRequester apiRequester;
    public RequestOptions options;
    /** The slots of the last auction, best first. */
    public final List<AdSlot> waterfall = new ArrayList<>();

    public AuctionManager(List<InterstitialAdSlot> slots, RequestConfigImpl server, long timeoutMs, AdFilter filter) {
        for (InterstitialAdSlot slot : slots) {
            // A repeated ad unit name keeps only the last slot given.
            adSlots.put(slot.getAdUnitName(), slot);
        }
        this.timeoutMs = timeoutMs;
        this.filter = filter;
        // The requester gets this object as its listener, so the two callbacks below are its
        // answers.
        this.apiRequester = new ApiRequester(SdkManager.getInstance().getSdkKey(), server, this);
    }

    /** A new round on the main thread. */
    public void reload() {
        // The state moves to AUCTION at once on the caller's thread, before the posted round runs.
        setState(AuctionState.AUCTION);
        new Handler(Looper.getMainLooper()).post(new AuctionTask(this));
    }

    public synchronized void setState(AuctionState state) {
        this.state = state;
    }

    public void logError(String message) {
        Logger.getInstance().log(LogCategory.ERROR, "interstitial auction: " + message, 3);
    }

    /** An interstitial event of this auction; the fields a JSON object refuses are left out. */
    public void sendEvent(int code, Object[][] params, boolean demandOnly) {
        JSONObject data = JsonUtils.baseJson(demandOnly);
        Event event = new Event(code, data);
        if (params != null) {
            for (Object[] param : params) {
                event.putData(param[0] == null ? null : param[0].toString(), param[1]);
            }
        }
        ((EventQueue) EventManager.getInstance()).add(event);
    }

    @Override
    public void onRequestFailed(int code, String message, int attempts, String category, long elapsedMs) {
        // Stamped on failure as on success, so startTime records when the last answer arrived, not
        // when the round was sent.
        startTime = Strings.currentTimeMillis();
        sendEvent(2300, new Object[][]{{StringCipher.decrypt("0291a1779a169210346f3eb9aed41491"), code},
                {StringCipher.decrypt("65f2ba0934e8d44ee7b57f4308819bb7"), message},
                {StringCipher.decrypt("e6490f8dc2c80c3302cdc8335a62a395"), elapsedMs}}, false);
        logError(code + " " + message);
        // The app is told through Dispatcher before the state turns FAILED. The waterfall and
        // sessionId from the last good round are left as they were.
        Dispatcher.getInstance().dispatch(new AdSession(code, message));
        setState(AuctionState.FAILED);
    }

    @Override
    public void onRequestSucceeded(List items, String auctionId, MessageInfo generic, int attempts, long elapsedMs) {
        startTime = Strings.currentTimeMillis();
        sessionId = auctionId;
        // Rebuilt under the list's own lock, so a reader that locks waterfall sees either the old
        // ranking or the whole new one. Example: answer names [b, x, a] with slots a and b give
        // [b, a]; x has no slot and is dropped.
        synchronized (waterfall) {
            waterfall.clear();
            for (Object item : items) {
                AdSlot slot = adSlots.get(((RequestParams) item).name);
                if (slot != null) {
                    waterfall.add(slot);
                }
            }
        }
        setState(AuctionState.READY);
    }
}
