/*
 * Drives one banner ad unit's waterfall under the manager's lock. loadNext walks the slots that
 * have an adapter, and each slot reports back through onSlotLoaded or notifyFailure; a failure
 * during the walk moves on to the next slot. Once a slot loads or all of them fail, the manager is
 * READY with one reload timer pending. stop returns it to IDLE and drops the timer, which lets
 * loadBanner start again.
 */
package ad.mediation;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import ad.mediation.events.EventManager;
import ad.mediation.events.EventQueue;
import ad.mediation.logging.AdSession;
import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.logging.Logger;
import ad.mediation.utils.JsonUtils;
import ad.tracking.Event;
import app.mediation.sdk.AdResponse;

import org.json.JSONObject;

import java.util.List;
import java.util.Timer;

/**
 * The banner waterfall of one ad unit. loadBanner tries the
 * slots in order until one loads into the BannerView; then (and after a waterfall that found
 * nothing) the manager is READY and a TimeoutTask fires every reloadSeconds: it reloads the
 * shown slot, or runs the waterfall again when nothing is loaded. A destroyed view ends it.
 */
public class BannerController implements app.mediation.sdk.AdLoader, app.mediation.sdk.BannerLoader,
        app.mediation.sdk.listeners.LoadCallback {
    public enum State {
        IDLE, LOADING, READY
    }

    public volatile State state = State.IDLE;
    public boolean loaded;
    public AdResponse response;
    public final List<BannerSlot> slots;
    public final int reloadSeconds;
    BannerView view;
    int next;
    Timer timer;

    public BannerController(List<BannerSlot> slots, int reloadSeconds) {
        this.slots = slots;
        this.reloadSeconds = reloadSeconds;
        for (BannerSlot slot : slots) {
            // Every slot reports to this manager; BannerSlot casts its callback back to
            // BannerController.
            slot.callback = this;
        }
    }

    /** Starts the waterfall into banner; refused unless IDLE with a live view. */
    public synchronized void loadBanner(app.mediation.sdk.BannerAdView banner, app.mediation.sdk.logging.AdError placement) {
        BannerView view = (BannerView) banner;
        // Only an IDLE manager with a live view starts, so a call made while loading or READY is
        // logged and ignored.
        if (state != State.IDLE || view == null || view.isDestroyed()) {
            logMessage("banner load refused in state " + state);
            return;
        }
        this.view = view;
        retry();
    }

    /** Runs the waterfall from the first slot. */
    public synchronized void retry() {
        // A view destroyed since the last run ends the manager instead of being loaded into.
        if (view.isDestroyed()) {
            stop();
            return;
        }
        state = State.LOADING;
        loaded = false;
        next = 0;
        loadNext();
    }

    synchronized void loadNext() {
        while (next < slots.size()) {
            // next moves past a slot before its load starts, so a failure that calls loadNext
            // again resumes at the following slot. Example: with slots A (no adapter), B and C, A
            // is skipped and B loads with next at 2; when B fails, C loads with next at 3.
            BannerSlot slot = slots.get(next++);
            if (slot.adapter == null) {
                continue;
            }
            response = slot;
            slot.bannerView = view;
            slot.initialize();
            slot.setState(BannerSlot.State.LOADING);
            view.notifyRequestSent(slot);
            // An adapter that answers within this call re-enters through the reentrant lock; the
            // nested loadNext carries the walk on, and this call then just returns.
            slot.adapter.loadBanner(view, slot.request.config, slot);
            return;
        }
        // Every slot was tried or skipped: the view gets error 614, and the timer is still
        // started, as after a load.
        view.notifyLoadFailed(new AdSession(614, "no banner to show"));
        state = State.READY;
        startTimer();
    }

    synchronized void onSlotLoaded(BannerSlot slot, View adView) {
        response = slot;
        loaded = true;
        state = State.READY;
        view.addBannerView(adView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startTimer();
    }

    /**
     * A slot failed. While the waterfall runs the next slot is tried; a failed reload waits for the
     * next tick; without goOn (the view is gone) the manager stops.
     */
    public synchronized void notifyFailure(AdSession error, AdResponse slot, boolean goOn) {
        if (!goOn) {
            stop();
        } else if (state == State.LOADING) {
            loadNext();
        } else {
            loaded = false;
            startTimer();
        }
    }

    synchronized void startTimer() {
        // The earlier timer is cancelled first, so only one tick is pending; 60 reloadSeconds
        // schedules 60000 ms, computed in long.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimeoutTask(this), reloadSeconds * 1000L);
    }

    synchronized void stop() {
        state = State.IDLE;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void logMessage(String message) {
        Logger.getInstance().log(LogCategory.INTERNAL, "banner: " + message, 1);
    }

    public void sendEvent(int code, Object[][] pairs) {
        sendEvent(code, null, pairs);
    }

    /** An event about the ad unit, or one slot of it; pairs are {key, value}. */
    public void sendEvent(int code, AdResponse slot, Object[][] pairs) {
        JSONObject data = slot == null ? JsonUtils.baseJson(false)
                : JsonUtils.toJson(((BannerSlot) slot).request.networkName, ((BannerSlot) slot).getName());
        try {
            if (pairs != null) {
                for (Object[] pair : pairs) {
                    // A pair that JSONObject.put refuses, or one with a null key, is logged and
                    // ends the loop; the event is still queued with the fields added before it.
                    data.put(pair[0].toString(), pair[1]);
                }
            }
        } catch (Exception e) {
            Logger.getInstance().log(LogCategory.INTERNAL, "banner event " + code, e);
        }
        ((EventQueue) EventManager.getInstance()).add(new Event(code, data));
    }
}
