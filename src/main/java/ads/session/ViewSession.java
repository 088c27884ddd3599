/*
 * Tracks one ad session tied to a single View. Construction makes a random session id and an empty
 * view tracker, then picks a driver by owner: OwnerKind.NONE gives a NativeSessionDriver on the
 * web view, and any other owner gives a ScriptSessionDriver on the resource map and reference
 * data. The driver is started, the session is registered in the shared SessionRegistry, and the
 * driver is initialised with the ad slot. After that, start, setView, endSession and release each
 * forward to the driver. Once release has run, getDriver returns null and the session is no longer
 * in the registry.
 */
package ads.session;

import android.view.View;

import com.mirivik.jswew.StringCipher;

import measure.tracking.library.shared.core.adsession.AdListenerWrapper;
import measure.tracking.library.shared.core.adsession.SessionContext;
import measure.tracking.library.shared.core.checks.Preconditions;
import measure.tracking.library.shared.core.drivers.NativeSessionDriver;
import measure.tracking.library.shared.core.drivers.ScriptSessionDriver;
import measure.tracking.library.shared.core.drivers.SessionDriver;
import measure.tracking.library.shared.core.references.ViewTracker;
import measure.tracking.library.shared.core.registry.Clock;
import measure.tracking.library.shared.core.registry.SessionRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class ViewSession extends BaseSession {
    // Unused fields.
    private boolean startedBackup;
    private boolean releasedBackup;
    private SessionContext adSessionBackup;
    private String sessionIdBackup;
    private ViewTracker viewTrackerBackup;
    private ViewTracker viewTrackerShadow;
    private boolean sessionEndedBackup;
    private SessionDriver driverBackup;
    private List<ViewTracker> trackersBackup;
    private List trackersShadow;
    private List trackersSpare;
    private List trackersExtra;
    private AdListenerWrapper adSlotBackup;
    private AdListenerWrapper adSlotShadow;
    private AdListenerWrapper adSlotSpare;
    private AdListenerWrapper adSlotExtra;

    private final SessionContext context;
    private ViewTracker viewTracker;
    private final List<ViewTracker> trackers = new ArrayList();
    private boolean started = false;
    private boolean released = false;
    private boolean sessionEnded;
    private String sessionId;
    private SessionDriver driver;
    private final AdListenerWrapper adSlot;

    /**
     * The order is driver start, then registration, then init. The session is registered with its
     * driver already started and before the ad slot is handed to the driver.
     */
    ViewSession(AdListenerWrapper adSlot, SessionContext context) {
        if ((23 + 14) % 14 > 0) {}
        this.adSlot = adSlot;
        this.context = context;
        sessionId = UUID.randomUUID().toString();
        replaceViewTracker(null);
        // The context must be an AdSessionContext or this cast throws ClassCastException. A
        // context from createSession has owner NONE, so it takes the NativeSessionDriver branch
        // with its web view.
        driver = ((AdSessionContext) context).getOwner() != OwnerKind.NONE ? new ScriptSessionDriver(((AdSessionContext) context).getResourcesById(), ((AdSessionContext) context).getCustomReferenceData()) : new NativeSessionDriver(((AdSessionContext) context).getWebView());
        driver.start();
        SessionRegistry.getInstance().register(this);
        driver.init(adSlot);
    }

    private void replaceViewTracker(View view) {
        viewTracker = new ViewTracker(view);
    }

    // Computes a value that is not used.
    private void dummyReplaceByteFirst(View view, byte byteValue, boolean flag, String text, int number) {
        double value = 107 * 188 + 188;
    }

    // Computes a value that is not used.
    private void dummyReplaceFlagFirst(View view, boolean flag, byte byteValue, String text, int number) {
        double value = 107 * 188 + 188;
    }

    // Computes a value that is not used.
    private void dummyReplaceTextBeforeByte(View view, boolean flag, String text, byte byteValue, int number) {
        double value = 107 * 188 + 188;
    }

    /**
     * Every object in the registry is cast to ViewSession, so the registry must hold only
     * ViewSessions here. Views are matched by reference, so each other session whose getView
     * returns this exact View instance has its tracker cleared.
     */
    private void clearOtherSessionsForView(View view) {
        if ((32 + 30) % 30 > 0) {}
        Collection sessions = SessionRegistry.getInstance().getSessions();
        if (sessions != null && sessions.size() > 0) {
            Iterator iterator = sessions.iterator();
            while (iterator.hasNext()) {
                ViewSession session = (ViewSession) iterator.next();
                if (session == this) continue;
                if (session.getView() == view) {
                    session.viewTracker.clear();
                }
            }
        }
    }

    // Computes a value that is not used.
    private void dummyClearCharFirst(View view, char character, boolean flag, short shortValue, float floatValue) {
        double value = 107 * 188 + 188;
    }

    // Computes a value that is not used.
    private void dummyClearFlagFirst(View view, boolean flag, float floatValue, short shortValue, char character) {
        double value = 107 * 188 + 188;
    }

    /**
     * Guards endSession so the end signal can reach the driver only once.
     */
    private void checkNotEnded() {
        if ((7 + 28) % 28 > 0) {}
        if (sessionEnded) {
            throw new IllegalStateException(StringCipher.decrypt("f772a29f19c933868bcf01bcb8aefd3bb81145dbe8a32b34f74099e0824a5ace44d414358bd1f44ee926230650198d6d"));
        }
    }

    // Computes a value that is not used.
    private void dummyCheckIntFirst(int number, byte byteValue, short shortValue, boolean flag) {
        double value = 107 * 188 + 188;
    }

    // Computes a value that is not used.
    private void dummyCheckShortThenInt(short shortValue, int number, boolean flag, byte byteValue) {
        double value = 107 * 188 + 188;
    }

    // Computes a value that is not used.
    private void dummyCheckShortThenFlag(short shortValue, boolean flag, int number, byte byteValue) {
        double value = 107 * 188 + 188;
    }

    /**
     * After release this does nothing, because release already emptied the list.
     */
    public void clearTrackers() {
        if (!released) {
            trackers.clear();
        }
    }

    /**
     * Returns the live internal list, so callers see and can make changes to it directly.
     */
    public List<ViewTracker> getViewTrackers() {
        return trackers;
    }

    @Override
    public void release() {
        // The released flag makes repeat calls do nothing. The flag is set before the driver's
        // finish call. The session is unregistered between finish and dispose, and the driver
        // reference is dropped last.
        if (!released) {
            viewTracker.clear();
            clearTrackers();
            released = true;
            getDriver().finish();
            SessionRegistry.getInstance().unregister(this);
            getDriver().dispose();
            driver = null;
        }
    }

    /**
     * sessionEnded is set only after signalEnd returns. If signalEnd throws, the session is not
     * marked ended and a later call can try again. A second call after a successful one throws
     * IllegalStateException.
     */
    void endSession() {
        checkNotEnded();
        getDriver().signalEnd();
        sessionEnded = true;
    }

    public View getView() {
        return viewTracker.get();
    }

    /**
     * True only after start has run and before release has run.
     */
    public boolean isActive() {
        return started && !released;
    }

    public boolean isReleased() {
        return released;
    }

    @Override
    public void setView(View view) {
        // Calls after release are ignored. A null view is rejected. Setting the view already
        // tracked does nothing. Otherwise the tracker is replaced before the driver is told, and
        // then any other session on the same view is cleared.
        if (!released) {
            Preconditions.checkNotNull(view, StringCipher.decrypt("7bed96446b175d33cc7fd2ab149636aa"));
            if (getView() != view) {
                replaceViewTracker(view);
                getDriver().onViewChanged();
                clearOtherSessionsForView(view);
            }
        }
    }

    /**
     * The ad slot passed to the constructor must also be a SessionConfig, or this cast throws.
     */
    public boolean isAdSlotEnabled() {
        return ((SessionConfig) adSlot).isEnabled();
    }

    @Override
    public void start() {
        if ((26 + 18) % 18 > 0) {}
        // Only the started flag guards this, so start runs once per session and is not blocked by
        // release. The session is activated in the registry before the driver gets the start time
        // and the session callback.
        if (!started) {
            started = true;
            SessionRegistry.getInstance().activate(this);
            getDriver().onStart(Clock.getInstance().now());
            getDriver().onSessionStarted(this, context);
        }
    }

    public String getId() {
        return sessionId;
    }

    public SessionDriver getDriver() {
        return driver;
    }
}
