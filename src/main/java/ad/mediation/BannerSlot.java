/*
 * Pairs one banner request with its network adapter and tracks that load's state and start time.
 * The adapter's answers set the slot's state and go on to the manager in callback, which must be a
 * BannerController. A failure is always passed with goOn true, so the manager moves on rather than
 * stopping.
 */
package ad.mediation;

import android.view.View;

import ad.mediation.logging.AdSession;
import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.logging.Logger;
import ad.mediation.model.AdRequest;
import app.mediation.sdk.listeners.LoadCallback;

/**
 * One network instance of the banner waterfall. Its adapter answers a load or reload by calling
 * onBannerLoaded or onBannerLoadFailed, which go on to the manager (callback).
 */
public class BannerSlot implements app.mediation.sdk.AdResponse, ads.core.AdResponse {
    public enum State {
        IDLE, LOADING, LOADED, FAILED
    }

    public State state = State.IDLE;
    public BannerView bannerView;
    public LoadCallback callback;
    public final MediationAdapter adapter;
    public final AdRequest request;
    /** Why the current load runs (a first load or a reload), for the log. */
    public String reason;
    public long loadStartTime;

    public BannerSlot(AdRequest request, MediationAdapter adapter) {
        this.request = request;
        this.adapter = adapter;
    }

    public String getName() {
        return request.name;
    }

    public void prepare(String reason) {
        this.reason = reason;
        Logger.getInstance().log(LogCategory.INTERNAL, getName() + " banner load: " + reason, 0);
    }

    /** Starts a load's clock. */
    public void initialize() {
        // Wall-clock start of the current load; BannerController resets it before each load it
        // starts.
        loadStartTime = System.currentTimeMillis();
    }

    public void setState(State state) {
        this.state = state;
    }

    public void onBannerLoaded(View view) {
        setState(State.LOADED);
        ((BannerController) callback).onSlotLoaded(this, view);
    }

    public void onBannerLoadFailed(ad.mediation.logger.AdError error) {
        // The adapter's error is copied into an AdSession by its code and message before the
        // manager sees it.
        setState(State.FAILED);
        ((BannerController) callback).notifyFailure(new AdSession(error.code, error.message), this, true);
    }
}
