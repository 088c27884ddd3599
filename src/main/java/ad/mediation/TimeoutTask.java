/*
 * Timer callback that acts on the owning BannerController's state. When the controller is READY
 * and loaded is false, it sends an event and calls retry. When the controller is READY and loaded
 * is true, it prepares the stored BannerSlot and asks the slot's adapter to reload into the
 * existing banner view. In any other state it only logs the state name.
 */
package ad.mediation;

import com.mirivik.jswew.StringCipher;

import app.files.base.text.Strings;

import app.mediation.sdk.AdLoader;

import app.mediation.sdk.AdResponse;

import app.mediation.sdk.listeners.LoadCallback;

import ad.mediation.logging.AdSession;

import java.util.TimerTask;

public class TimeoutTask
        extends TimerTask {
    public AdLoader tertiaryTimer;
    public AdLoader secondaryTimer;
    public final AdLoader owner;
    public AdLoader primaryTimer;
    public AdLoader fallbackTimer;

    public TimeoutTask(AdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BannerController owner = (BannerController) this.owner;
        if (owner.state == BannerController.State.READY) {
            // Not loaded yet: event 3200 is sent with code 614, and the controller's retry takes
            // over.
            if (!owner.loaded) {
                owner.sendEvent(3200, new Object[][]{{StringCipher.decrypt("0291a1779a169210346f3eb9aed41491"), 614}});
                owner.retry();
            } else {
                owner.sendEvent(3011, null);
                owner.sendEvent(3012, owner.response, null);
                AdResponse response = owner.response;
                ((BannerSlot) response).prepare(StringCipher.decrypt("bebb1d38a281f399970ef601c6600cb4"));
                BannerView bannerView = ((BannerSlot) response).bannerView;
                // A missing or destroyed view cannot be reloaded. The message depends on which of
                // the two cases applies, and the failure is reported with code 610 through the
                // slot's callback cast to BannerController.
                if (bannerView == null || bannerView.isDestroyed()) {
                    String message = ((BannerSlot) response).bannerView != null ? StringCipher.decrypt("c9954c7c2ef3ed017c36e2aedb68fc562d282ded066f4484f274658f7ffa6e4a") : StringCipher.decrypt("92b118a937c1b054e43d69d775791ae8");
                    LoadCallback callback = ((BannerSlot) response).callback;
                    ((BannerController) callback).notifyFailure(new AdSession(610, message), response, false);
                } else {
                    ((BannerSlot) response).initialize();
                    ((BannerSlot) response).setState(BannerSlot.State.LOADING);
                    ((BannerSlot) response).adapter.reloadBanner(((BannerSlot) response).bannerView, ((BannerSlot) response).request.config, response);
                }
            }
        } else {
            // Any state other than READY only logs, so a timeout that fires after the controller
            // has left READY does nothing else.
            owner.logMessage(Strings.buildMessage(StringCipher.decrypt("4d0eca94dabfc525bb6d0394c76bbd965755f9671e3a9cf96ce1e22f8c6ed9b6")).append(owner.state.name()).toString());
        }
    }
}
