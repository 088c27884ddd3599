/*
 * Connects one offerwall network adapter to the app's listener. initOfferwall looks up the
 * offerwall config and gets or creates the adapter through loadAdapter. It then copies user data
 * onto the adapter with applyUserData, makes this object the adapter's internal listener and
 * starts it. Adapter callbacks then arrive at the listener methods here; each logs and forwards to
 * the listener field when one is set. Availability and load results also update the isShown and
 * isReady flags, and failed availability, failed loads and failed setup all go through
 * handleFailure. onClosed also queues a close event with the session id and a tracker counter
 * before resetting that counter.
 */
package ad.mediation;

import android.text.TextUtils;

import com.mirivik.jswew.StringCipher;

import app.files.base.text.Strings;

import app.support.common.errors.ArgChecks;

import app.mediation.sdk.NetworkAdapter;

import app.mediation.sdk.logging.AdError;

import app.mediation.sdk.logging.EventLogger;

import app.mediation.sdk.model.OfferwallConfig;

import app.mediation.sdk.listeners.OfferwallAdapterBase;

import app.mediation.sdk.listeners.OfferwallCallbacks;

import app.mediation.sdk.config.ConfigProvider;

import app.mediation.events.EventMessage;

import ad.mediation.events.EventDispatcher;

import ad.mediation.events.EventQueue;

import ad.mediation.logging.LogTags;

import ad.mediation.logging.Logger;

import ad.mediation.model.AdRequest;

import ad.mediation.listeners.OfferwallAdapter;

import ad.mediation.listeners.OfferwallListener;

import ad.mediation.listeners.ResultHandler;

import ad.mediation.utils.AppConfigHolder;

import ad.mediation.utils.JsonUtils;

import ad.mediation.utils.SessionTracker;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives both the ResultHandler and the OfferwallListener callbacks. It keeps one adapter at a
 * time in offerwall, which each successful initOfferwall replaces.
 */
public class OfferwallController
        implements ResultHandler, OfferwallListener {
    public final String className = OfferwallController.class.getName();
    /**
     * Starts true and is set back to true by handleFailure; none of the methods shown here set it
     * false.
     */
    public AtomicBoolean isReady = new AtomicBoolean(true);
    public AtomicBoolean readyTertiary;
    public OfferwallCallbacks listenerTertiary;
    public OfferwallAdapterBase offerwallTertiary;
    /**
     * Set true by a successful availability or load result, and false by handleFailure.
     */
    public AtomicBoolean isShown = new AtomicBoolean(false);
    public AtomicBoolean readyBackup;
    public OfferwallCallbacks listenerSecondary;
    public OfferwallAdapterBase offerwallSecondary;
    public AtomicBoolean adapterPaused;
    public OfferwallCallbacks listenerAlt;
    public AtomicBoolean readyFallback;
    /**
     * May be null. Each forwarding callback checks it and skips only the forward; its logging, and
     * in onClosed the queued close event, still happen.
     */
    public OfferwallCallbacks listener;
    public ConfigProvider provider;
    public OfferwallAdapterBase offerwallFallback;
    public OfferwallConfig offerwallConfigFallback;
    public ConfigProvider providerFallback;
    public ConfigProvider providerTertiary;
    public EventLogger logSink;
    /**
     * Shared logger instance. It is cast to Logger for every log call here and handed to the
     * adapter as its log listener in initOfferwall.
     */
    public EventLogger logger = Logger.getInstance();
    public EventLogger logSinkBackup;
    public String sessionIdBackup;
    public OfferwallConfig offerwallConfig;
    public ConfigProvider providerBackup;
    public OfferwallConfig offerwallConfigBackup;
    public OfferwallAdapterBase offerwall;
    public String sessionId;
    public String userId;
    public String appKey;
    public AtomicBoolean readySpare;
    public ConfigProvider providerSpare;
    public OfferwallAdapterBase offerwallSpare;
    /**
     * On success the listener gets onLoadStatus(true), not onAvailabilityChanged, just as in
     * onLoadStatus. On failure the adapter's error goes to handleFailure, which reports it through
     * onAvailabilityChanged(false, error).
     */
    @Override
    public void onAvailabilityChanged(boolean success, AdError error) {
        ((Logger) this.logger).log(LogTags.LogCategory.DEBUG, StringCipher.decrypt("d4edbe8aa24855f35c451c9680ec6d3c63ad86d2c7e81800a21e3c4fc65b6938a4b23508e8468e5bb997308c35beaa85") + success + StringCipher.decrypt("a3a50299e51c67775fdb6841b6f5226b"), 1);
        if (success) {
            this.isShown.set(true);
            OfferwallListener listener = this.listener;
            if (listener != null) {
                listener.onLoadStatus(true);
            }
        } else {
            this.handleFailure(error);
        }
    }

    /**
     * Returns false when no listener is set; otherwise the listener's answer goes back to the
     * adapter unchanged.
     */
    @Override
    public boolean onCreditsReceived(int amount, int credits, boolean finished) {
        ((Logger) this.logger).log(LogTags.LogCategory.DEBUG, StringCipher.decrypt("8a16a52595d3dc59bdc65430ae6ef7dcfd33d9368ec6ab13d726340ff4c4d14a"), 1);
        OfferwallListener listener = this.listener;
        if (listener == null) {
            return false;
        }
        return listener.onCreditsReceived(amount, credits, finished);
    }

    @Override
    public void onLoadStatus(boolean success) {
        ((Logger) this.logger).log(LogTags.LogCategory.DEBUG, StringCipher.decrypt("d4edbe8aa24855f35c451c9680ec6d3c63ad86d2c7e81800a21e3c4fc65b6938a4b23508e8468e5bb997308c35beaa85") + success + StringCipher.decrypt("a3a50299e51c67775fdb6841b6f5226b"), 1);
        if (success) {
            this.isShown.set(true);
            OfferwallListener listener = this.listener;
            if (listener != null) {
                listener.onLoadStatus(true);
            }
        } else {
            // No error object exists on this path, so the listener receives
            // onAvailabilityChanged(false, null).
            this.handleFailure((AdError) null);
        }
    }

    /**
     * Synchronized on this, the same monitor initOfferwall holds; Java monitors are reentrant, so
     * its calls from inside initOfferwall do not block. The flags are reset to not shown and ready
     * before the listener is told.
     */
    public final void handleFailure(AdError error) {
        synchronized (this) {
            // Both flags are non-final public fields, so each is null-checked before use.
            if (this.isShown != null) {
                this.isShown.set(false);
            }
            if (this.isReady != null) {
                this.isReady.set(true);
            }
            if (this.listener != null) {
                this.listener.onAvailabilityChanged(false, error);
            }
        }
    }

    /**
     * Only logs and forwards the error; unlike handleFailure, it leaves isShown and isReady
     * untouched.
     */
    @Override
    public void onErrorNotified(AdError error) {
        ((Logger) this.logger).log(LogTags.LogCategory.DEBUG, Strings.buildMessage(StringCipher.decrypt("ce8aab913b4bd3739a133147cf7b2350525c5ea9af46a42d4bd8c582af18eef3"), error, StringCipher.decrypt("a3a50299e51c67775fdb6841b6f5226b")), 1);
        OfferwallListener listener = this.listener;
        if (listener != null) {
            listener.onErrorNotified(error);
        }
    }

    /**
     * Like onErrorNotified, only logs and forwards; the availability flags do not change.
     */
    @Override
    public void onFailed(AdError error) {
        ((Logger) this.logger).log(LogTags.LogCategory.DEBUG, Strings.buildMessage(StringCipher.decrypt("d25e61330672857fb076c9f6d7dfa05024260d1afa0f09709900c2178c47f885"), error, StringCipher.decrypt("a3a50299e51c67775fdb6841b6f5226b")), 1);
        OfferwallListener listener = this.listener;
        if (listener != null) {
            listener.onFailed(error);
        }
    }

    /**
     * The counter is read before resetCounter(0) so that the close event carries the count. For
     * example, a counter of 3 is sent as 3 and only then reset.
     */
    @Override
    public void onClosed() {
        ((Logger) this.logger).log(LogTags.LogCategory.DEBUG, StringCipher.decrypt("fd6f5bf74ee81d7a7e8135a9078a051d389d45392ca3fcbb0717cc6fc18b60c2"), 1);
        int requestId = SessionTracker.getInstance().getCounter(0);
        JSONObject payload = JsonUtils.createPayload(false);
        try {
            // The session id is added only when it is non-empty; a null or empty sessionId just
            // leaves that key out.
            if (!TextUtils.isEmpty(this.sessionId)) {
                payload.put(StringCipher.decrypt("27de5c81a3ccb498ada9fc42bffabbea"), this.sessionId);
            }
            payload.put(StringCipher.decrypt("deb2252dc4c540a588693ca936fc8093"), requestId);
        } catch (JSONException e) {
            // A JSON failure is only printed. The event is still queued with whatever keys were
            // added before the failure.
            e.printStackTrace();
        }
        // Event type 305 is queued on the shared EventDispatcher, and the listener is told last.
        EventMessage message = new EventMessage(305, payload);
        ((EventQueue)EventDispatcher.getInstance()).enqueue(message);
        SessionTracker.getInstance().resetCounter(0);
        OfferwallListener listener = this.listener;
        if (listener != null) {
            listener.onClosed();
        }
    }

    @Override
    public void onInitialized() {
        ((Logger) this.logger).log(LogTags.LogCategory.DEBUG, StringCipher.decrypt("72e6b3d87b2e674e4debbe35da56dae6389d45392ca3fcbb0717cc6fc18b60c2"), 1);
        OfferwallListener listener = this.listener;
        if (listener != null) {
            listener.onInitialized();
        }
    }

    /**
     * Returns the offerwall adapter known to SdkManager, or creates one by reflection when none is
     * known. Returns null on any failure. Both a found adapter and a newly created one are passed
     * to register.
     */
    public final NetworkAdapter loadAdapter() {
        String providerName = StringCipher.decrypt("f7ee9e7b34716fe5272709eb2c15739b");
        try {
            SdkManager sdkManager = SdkManager.getInstance();
            MediationAdapter networkAdapter = sdkManager.getAdapter(providerName);
            if (networkAdapter == null) {
                // Not registered yet: create it through the adapter class's static factory
                Class<?> clazz = Class.forName(StringCipher.decrypt("6266df176af19e0a72c98f18fb5c9627912240c4ae7f6dd24b5f887b20be451c") + ArgChecks.toClassSuffix(providerName) + StringCipher.decrypt("408f9412715719504c660a61e8d5763d") + providerName + StringCipher.decrypt("b126e34e184c1a3d967287d1518ad145"));
                Method create = clazz.getMethod(StringCipher.decrypt("a2b1bc08f51c49d8efeeabcba43ac66a"), String.class);
                // Passing the Class object as the receiver is accepted because Method.invoke
                // ignores the receiver for a static method; the factory receives the provider
                // name.
                networkAdapter = (MediationAdapter) create.invoke(clazz, providerName);
                // A null from the factory returns at once without registering anything.
                if (networkAdapter == null) {
                    return null;
                }
            }
            sdkManager.register(networkAdapter);
            return networkAdapter;
        } catch (Throwable e) {
            ((Logger) this.logger).log(LogTags.LogCategory.ERROR, StringCipher.decrypt("a4e8aeca4905222868394eade4c479a8022257af2ab4fe60856da9600148dee23030ee56ff3fcaca251423ac4ecf230c862ea909a1c7bdc4b08ca3c66606efea2fae16ec909d4deae3a1d148b790190f871b8cca11b9c013d27e8bd3c66e1c3e4a82e11634c15407d96240e8665bfbd9"), 2);
            ((Logger) this.logger).log(LogTags.LogCategory.ERROR, Strings.buildMessage(new StringBuilder(), className, StringCipher.decrypt("20e390e19809abc472e4cc5ad9fc60a440d746ee78324e8aa18366e12ace63fb")), e);
            // Any Throwable, such as a missing class or method, is logged twice at error level and
            // becomes a null result, which initOfferwall treats as a failure.
            return null;
        }
    }

    /**
     * Copies the profile values held by SdkManager onto the adapter. A setter is called only for a
     * value that is not null.
     */
    public final void applyUserData(NetworkAdapter networkAdapter) {
        try {
            // One exception skips every later step. For example, if setGender throws, segment and
            // consent are never applied, and only a warning is logged.
            Integer age = SdkManager.getInstance().getAge();
            if (age != null) {
                ((MediationAdapter) networkAdapter).setAge(age);
            }
            String gender = SdkManager.getInstance().getGender();
            if (gender != null) {
                ((MediationAdapter) networkAdapter).setGender(gender);
            }
            String segment = SdkManager.getInstance().getMediationSegment();
            if (segment != null) {
                ((MediationAdapter) networkAdapter).setMediationSegment(segment);
            }
            // Consent is a Boolean read straight from the SdkManager field; only a set value is
            // logged and passed on.
            Boolean consent = SdkManager.getInstance().consent;
            if (consent != null) {
                ((Logger) this.logger).log(LogTags.LogCategory.INFO, StringCipher.decrypt("d25c62618a88546f59deec242848b8b8e8e7aab2893b11f5fc107a4fd59f3cc6") + consent + StringCipher.decrypt("a3a50299e51c67775fdb6841b6f5226b"), 1);
                ((MediationAdapter) networkAdapter).setConsent(consent);
            }
        } catch (Exception exception) {
            ((Logger) this.logger).log(LogTags.LogCategory.WARNING, Strings.buildMessage(StringCipher.decrypt("d941e33b3028be8fca012a5f4a6a7222412a2397197c1cecdaf90c7ba7a6e2ed")).append(exception.toString()).toString(), 3);
        }
    }

    /**
     * Holds the monitor for the whole setup, so concurrent calls run one after another. A missing
     * config provider, offerwall config or adapter each ends in handleFailure.
     */
    public void initOfferwall(String appKey, String userId) {
        synchronized (this) {
            ((Logger) this.logger).log(LogTags.LogCategory.API, this.className + StringCipher.decrypt("6b3c88b890504657039acd2a49c7676549cc634f11dd3a72edd02e465045c250") + appKey + StringCipher.decrypt("2d7f2baaec28af71b4fb9c9878c774e6") + userId + StringCipher.decrypt("a3a50299e51c67775fdb6841b6f5226b"), 1);
            this.provider = SdkManager.getInstance().configProvider;
            if (this.provider != null) {
                // The config is looked up under the same provider string that loadAdapter
                // decrypts.
                this.offerwallConfig = ((AppConfigHolder)this.provider).store.findConfig(StringCipher.decrypt("f7ee9e7b34716fe5272709eb2c15739b"));
                if (this.offerwallConfig != null) {
                    NetworkAdapter networkAdapter = this.loadAdapter();
                    if (networkAdapter != null) {
                        this.applyUserData(networkAdapter);
                        ((MediationAdapter) networkAdapter).setLogListener(this.logger);
                        // The internal listener is registered before the adapter's initOfferwall
                        // call, so callbacks the adapter raises during initialization already
                        // reach this controller.
                        this.offerwall = (OfferwallAdapter)networkAdapter;
                        ((OfferwallAdapter) this.offerwall).setInternalOfferwallListener(this);
                        ((OfferwallAdapter) this.offerwall).initOfferwall(appKey, userId, ((AdRequest) this.offerwallConfig).params);
                    } else {
                        // All three failure branches build their error from the same two
                        // arguments, so the listener receives the same error whichever step
                        // failed.
                        this.handleFailure(ArgChecks.createError(StringCipher.decrypt("67ce36540e8fa3b7237352d58b7d9ea39cf178abd8abccaccc52a445e5c813d15d09ff81aef2e063879ed91a9d0d247dbb985d19474ddb46b55b543571ebfcc9"), StringCipher.decrypt("46fddf5428efb2e8b84edef6b0e92783")));
                    }
                } else {
                    this.handleFailure(ArgChecks.createError(StringCipher.decrypt("67ce36540e8fa3b7237352d58b7d9ea39cf178abd8abccaccc52a445e5c813d15d09ff81aef2e063879ed91a9d0d247dbb985d19474ddb46b55b543571ebfcc9"), StringCipher.decrypt("46fddf5428efb2e8b84edef6b0e92783")));
                }
            } else {
                this.handleFailure(ArgChecks.createError(StringCipher.decrypt("67ce36540e8fa3b7237352d58b7d9ea39cf178abd8abccaccc52a445e5c813d15d09ff81aef2e063879ed91a9d0d247dbb985d19474ddb46b55b543571ebfcc9"), StringCipher.decrypt("46fddf5428efb2e8b84edef6b0e92783")));
            }
        }
    }

}
