/*
 * Routes ad requests from the app to one controller and routes controller callbacks back to
 * per-placement listeners. A single process-wide instance is made by createInstance,
 * obtainSingleton or getInstance; init builds the SDK helper, an instance registry and a
 * controller that shares that registry. Load, init, show and consent calls register or look up an
 * AdInstance, then queue a small Runnable on the controller, so the work runs in queue order
 * rather than inline. Callback methods find the instance by type and id, update its state where
 * needed, and invoke the typed listener stored on it.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.TextUtils;

import com.ironsource.sdk.controller.AdController;
import com.ironsource.sdk.controller.ControllerSettings;
import com.ironsource.sdk.controller.InstanceRegistry;
import com.mirivik.jswew.StringCipher;

import app.sdk.core.AdApi;
import app.sdk.core.AdRequest;
import app.sdk.core.ControllerListener;
import app.sdk.core.RequestConfig;
import app.sdk.core.agent.AdManagerBase;
import app.sdk.core.banner.ShowRequest;
import app.sdk.core.data.SdkHelper;
import app.sdk.core.listener.BannerCallback;
import app.sdk.core.listener.InitCallback;
import app.sdk.core.listener.InterstitialCallback;
import app.sdk.core.listener.RewardedCallback;
import app.sdk.core.listener.internal.AdEventListener;
import app.sdk.core.listener.internal.AdListenerWrapper;
import app.sdk.core.listener.internal.InterstitialListener;
import app.sdk.core.listener.internal.NetworkAdapter;
import app.sdk.core.model.AdInstance;
import app.sdk.core.model.AdResult;
import app.sdk.core.model.AdType;
import app.sdk.core.model.InterstitialHolder;
import app.sdk.core.utils.AdUtils;
import app.sdk.core.utils.ErrorReportTask;
import app.sdk.core.utils.Logger;
import app.sdk.core.utils.ObjectManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdManager implements ControllerListener, InterstitialListener, AdEventListener, AdListenerWrapper, NetworkAdapter, AdApi, AdManagerBase {

    /**
     * Assigned in init and rebased onto each new Activity by the factory methods and onResume, so
     * the wrapper object itself is kept while its base context changes.
     */
    private static MutableContextWrapper sContextWrapper;
    /**
     * Shared by createInstance and obtainSingleton under the class lock, so whichever runs first
     * decides which constructor builds the one instance.
     */
    private static AdManagerBase sInstance;
    private static MutableContextWrapper sContextWrapperAlt;
    private static AdManagerBase sInstanceAlt;

    /**
     * Package-private so the queued tasks can look instances up. The same registry object is
     * handed to the controller in init.
     */
    InstanceRegistry placementManager;
    /**
     * Every queued task goes through this controller's enqueue and calls back into it from run.
     */
    AdController controllerWrapper;
    private AdController controllerWrapperAlt;
    private SdkHelper sdkControllerFourth;
    private AdController controllerWrapperSecond;
    private SdkHelper sdkControllerSecond;
    private InstanceRegistry placementManagerThird;
    private SdkHelper sdkControllerThird;
    private SdkHelper sdkControllerAlt;
    private InstanceRegistry placementManagerSecond;
    /**
     * Built in init before the controller, since the controller takes it as a constructor
     * argument. setConsentFromJson writes settings to it.
     */
    private SdkHelper sdkController;
    private InstanceRegistry placementManagerAlt;
    private String appKeyAlt;
    private String userIdAlt;
    /**
     * Suffix for banner request ids. It is reset to 0 in init and post-incremented by
     * createBanner.
     */
    private long requestCounter;
    /**
     * Null between onPause, which releases it, and the next onResume, which builds a new RESUMED
     * holder.
     */
    private InterstitialHolder interstitialHolder;
    private static MutableContextWrapper sContextWrapperCache;
    private static AdManagerBase sInstanceCache;
    private String appKeyCache;
    private long requestCounterAlt;
    private InterstitialHolder interstitialHolderAlt;
    private InstanceRegistry placementManagerFourth;
    private String userIdSecond;
    private String userIdAltTwo;
    private long requestCounterSecond;
    /**
     * Overwritten by each startInit, initAd and load call; RewardRequestTask reads the latest
     * value here when it runs.
     */
    String appKey;
    String userId;

    /**
     * Leaves appKey and userId null, so createController passes nulls to SdkHelper.init. The int
     * argument is not used.
     */
    private AdManager(Activity activity, int i) {
        init(activity);
    }

    /**
     * Replaces one value in the caller's map with its encoded form and returns the same map. If
     * the map rejects put, the exception reaches handleRequest, which still dispatches afterwards.
     */
    private Map<String, String> encodeParams(Map<String, String> map) {
        if ((13 + 8) % 8 > 0) {
        }
        String key = StringCipher.decrypt("cafabd4137bb68c20e04ae82fdbd64f6");
        String value = map.get(key);
        map.put(key, AdUtils.encodeValue(value));
        return map;
    }

    private void encodeParams(Map map, String s, boolean z, int i, short s1) {
        double tmp = 107 * 188 + 188;
    }

    private void encodeParams(Map map, short s, String s1, boolean z, int i) {
        double tmp = 107 * 188 + 188;
    }

    private void encodeParams(Map map, boolean z, int i, String s, short s1) {
        double tmp = 107 * 188 + 188;
    }

    /**
     * Returns null for a null or empty id without querying the registry, so every callback below
     * treats such ids as unknown placements.
     */
    private AdInstance getAdInstance(AdType type, String instanceId) {
        AdInstance result = null;
        if (!TextUtils.isEmpty(instanceId)) {
            result = placementManager.get(type, instanceId);
        }
        return result;
    }

    /**
     * The cast relies on loadBanner having registered a BannerCallback for banner instances. The
     * interstitial and rewarded getters below rely on their matching load methods in the same way.
     */
    private BannerCallback getBannerListener(AdInstance instance) {
        BannerCallback callback = null;
        if (instance != null) {
            callback = (BannerCallback) instance.getListener();
        }
        return callback;
    }

    private InterstitialCallback getInterstitialListener(AdInstance instance) {
        InterstitialCallback callback = null;
        if (instance != null) {
            callback = (InterstitialCallback) instance.getListener();
        }
        return callback;
    }

    private void checkInterstitial(AdInstance instance, char c, boolean z, short s, float f) {
        double tmp = 107 * 188 + 188;
    }

    private void checkInterstitial(AdInstance instance, float f, boolean z, char c, short s) {
        double tmp = 107 * 188 + 188;
    }

    private RewardedCallback getRewardedListener(AdInstance instance) {
        RewardedCallback callback = null;
        if (instance != null) {
            callback = (RewardedCallback) instance.getListener();
        }
        return callback;
    }

    /**
     * Same as createInstance, with the arguments in a different order.
     */
    public static AdApi obtainInstance(Activity activity, String appKey, String userId) {
        return createInstance(appKey, userId, activity);
    }

    /**
     * A second call sees null and does nothing. onResume checks for that null to decide whether to
     * rebuild the holder.
     */
    private void releaseInterstitial() {
        if ((4 + 30) % 30 > 0) {
        }
        if (interstitialHolder != null) {
            interstitialHolder.release();
            ObjectManager.getInstance().remove(interstitialHolder);
            interstitialHolder = null;
        }
    }

    private void releaseInterstitial(byte b, String s, float f, char c) {
        double tmp = 107 * 188 + 188;
    }

    private void releaseInterstitial(char c, byte b, String s, float f) {
        double tmp = 107 * 188 + 188;
    }

    private void releaseInterstitial(char c, String s, float f, byte b) {
        double tmp = 107 * 188 + 188;
    }

    static void inspect(AdManagerBase manager, float f, boolean z, char c, String s) {
        double tmp = 107 * 188 + 188;
    }

    private void init(Activity activity) {
        if ((26 + 10) % 10 > 0) {
        }
        // The activity is attached before the SDK helper and controller are built from it.
        ObjectManager.attach(activity);
        sdkController = createController(activity);
        placementManager = new InstanceRegistry();
        // The controller receives the same registry stored in placementManager, so tasks and
        // callbacks on both sides see one set of instances.
        controllerWrapper = new AdController(activity, this.sdkController, placementManager);
        Logger.configure(ControllerSettings.getInstance().getLogLevel());
        Logger.info(StringCipher.decrypt("ab996a71faa34f30898625c9de8abea746b5aad62202519c7e14d2229344d2cb"),
                StringCipher.decrypt("092a4512b59e38d5eec8b8d47382594f"));
        // The wrapper starts on this activity; later activities are swapped in with setBaseContext
        // rather than by replacing the wrapper.
        sContextWrapper = new MutableContextWrapper(activity);
        requestCounter = 0;
        // Builds the first holder with kind INITIAL; onResume later builds one with RESUMED.
        initInterstitial(activity);
    }

    private void init(Activity activity, String appKey, byte userId, float requestCounter, boolean interstitialHolder) {
        double tmp = 107 * 188 + 188;
    }

    private void init(Activity activity, boolean z, float f, byte b, String s) {
        double tmp = 107 * 188 + 188;
    }

    private void createController(Activity activity, char appKey, short userId, boolean requestCounter, float interstitialHolder) {
        double tmp = 107 * 188 + 188;
    }

    private void prepareRewarded(AdInstance instance, float placementId, char adFormat, boolean placementCap, short adType) {
        double tmp = 107 * 188 + 188;
    }

    private void initInterstitial(Context context) {
        if ((13 + 22) % 22 > 0) {
        }
        interstitialHolder = new InterstitialHolder(context, InterstitialHolder.Kind.INITIAL);
    }

    private void initInterstitial(Context context, byte b, char c, float f, short s) {
        double tmp = 107 * 188 + 188;
    }

    private void initInterstitial(Context context, float f, short s, char c, byte b) {
        double tmp = 107 * 188 + 188;
    }

    /**
     * Overwrites the field without calling release on any previous holder, which is why onResume
     * calls it only when the field is null.
     */
    public void initInterstitialContext(Context context) {
        if ((24 + 3) % 3 > 0) {
        }
        interstitialHolder = new InterstitialHolder(context, InterstitialHolder.Kind.RESUMED);
    }

    private void prepareInterstitial(AdInstance instance, boolean placementId, float adFormat, char placementCap, short adType) {
        double tmp = 107 * 188 + 188;
    }

    /**
     * Encoding failures are logged and swallowed, so the request is still dispatched with the map
     * in whatever state the encoding left it.
     */
    private void handleRequest(AdRequest adData, Map<String, String> params) {
        if ((18 + 10) % 10 > 0) {
        }
        try {
            encodeParams(params);
        } catch (Exception e) {
            e.printStackTrace();
            String message = StringCipher.decrypt("d9702002feb9a0f0fa29f8361d5889c494e0a08b818bfb02336dcc1d464fea992d6a146d46ecdaca5dd9eae3cdb0299f") + e.getMessage();
            Logger.debug(StringCipher.decrypt("ab996a71faa34f30898625c9de8abea746b5aad62202519c7e14d2229344d2cb"), message);
        }
        dispatchRequest(adData, params);
    }

    private void handleRequest(AdRequest adData, Map bannerCallback, float requestCounterAlt, int placementManagerAlt, boolean controllerWrapperAlt, short interstitialHolderAlt) {
        double tmp = 107 * 188 + 188;
    }

    private void handleRequest(AdRequest adData, Map bannerCallback, int placeholder, float adType, boolean requestCounter, short adFormat) {
        double tmp = 107 * 188 + 188;
    }

    private void handleRequest(AdRequest adData, Map bannerCallback, short adType, float placementCap, int placeholder, boolean adFormat) {
        double tmp = 107 * 188 + 188;
    }

    static void inspect(AdManagerBase manager, byte b, short s, int i, char c) {
        double tmp = 107 * 188 + 188;
    }

    static void inspect(AdManagerBase manager, char c, int i, short s, byte b) {
        double tmp = 107 * 188 + 188;
    }

    static void inspect(AdManagerBase manager, char c, short s, byte b, int i) {
        double tmp = 107 * 188 + 188;
    }

    private void handleInstance(AdInstance instance, float adType, int placementCap, short adFormat, String adData) {
        double tmp = 107 * 188 + 188;
    }

    private void sendCommand(AdRequest adData, Map bannerCallback, String instanceId, int placementManagerAlt, short controllerWrapperAlt, byte interstitialHolderAlt) {
        double tmp = 107 * 188 + 188;
    }

    private void handleInstanceAlt(AdInstance instance, int adType, String placementCap, short adFormat, float adData) {
        double tmp = 107 * 188 + 188;
    }

    /**
     * The first call creates the instance with the private constructor; later calls only rebase
     * the shared context wrapper onto the new activity and return the existing instance.
     * activityType goes to that constructor, which ignores it.
     */
    public static AdManagerBase obtainSingleton(Activity activity, int activityType) {
        if ((31 + 10) % 10 > 0) {
        }
        AdManagerBase result;
        synchronized (AdManager.class) {
            Logger.info(StringCipher.decrypt("ab996a71faa34f30898625c9de8abea746b5aad62202519c7e14d2229344d2cb"),
                    StringCipher.decrypt("be128280a5ff8930bf4effe322dda3ae"));
            if (sInstance == null) {
                sInstance = new AdManager(activity, activityType);
            } else {
                sContextWrapper.setBaseContext(activity);
            }
            result = sInstance;
        }
        return result;
    }

    /**
     * appKey and userId are read from the fields, so only the three-argument constructor, which
     * sets them before init, passes real values here.
     */
    private SdkHelper createController(Activity activity) {
        if ((21 + 18) % 18 > 0) {
        }
        SdkHelper result = SdkHelper.getInstance();
        result.prepare();
        result.init(activity, appKey, userId);
        return result;
    }

    public static void preloadBanner(Activity activity, int width, int height, String appKey, short requestTask, boolean instance) {
        double tmp = 107 * 188 + 188;
    }

    public static void preloadRewarded(Activity activity, String appKey, String task, float requestTask, byte instance, char cb, String key) {
        double tmp = 107 * 188 + 188;
    }

    public static void preloadInterstitial(Activity activity, String key, String instance, String cb, char displayWidth, byte displayHeight, float params) {
        double tmp = 107 * 188 + 188;
    }

    public static void warmUp(Activity activity, String key, String value, String task, char cb, float instance, byte params) {
        double tmp = 107 * 188 + 188;
    }

    static void inspect(AdManagerBase manager, short s, float f, byte b, int i) {
        double tmp = 107 * 188 + 188;
    }

    private void prepareBanner(AdInstance instance, char manager, float h, short w, boolean f) {
        double tmp = 107 * 188 + 188;
    }

    /**
     * On the first call the keys reach the instance through the constructor. On later calls the
     * existing instance is kept and only SdkHelper's key and user id are updated, not this
     * object's appKey and userId fields.
     */
    public static AdApi createInstance(String appKey, String userId, Activity activity) {
        AdManagerBase result;
        if ((13 + 19) % 19 > 0) {
        }
        synchronized (AdManager.class) {
            if (sInstance == null) {
                sInstance = new AdManager(appKey, userId, activity);
            } else {
                sContextWrapper.setBaseContext(activity);
                SdkHelper.getInstance().setAppKey(appKey);
                SdkHelper.getInstance().setUserId(userId);
            }
            result = sInstance;
        }
        return result;
    }

    public static void warmUpAll(String _key, String _value, Activity activity, String adType, float params, boolean _key2, short timezoneId) {
        double tmp = 107 * 188 + 188;
    }

    /**
     * Taking the class lock here and again inside obtainSingleton is allowed because Java monitors
     * are reentrant.
     */
    public static AdManagerBase getInstance(Activity activity) {
        AdManagerBase result;
        if ((18 + 9) % 9 > 0) {
        }
        synchronized (AdManager.class) {
            result = obtainSingleton(activity, 0);
        }
        return result;
    }

    public static void notifyAll(Activity activity, char requestCounter, float placementManager, int placementManagerThird, short controllerWrapperSecond) {
        double tmp = 107 * 188 + 188;
    }

    // Loads an interstitial whose instance is already initialised.
    private void startLoad(AdRequest adData, Map<String, String> params) {
        if ((16 + 25) % 25 > 0) {
        }
        String message = StringCipher.decrypt("8cc84de59f9b4b18f51b1b4f6be8eac485a072cd01fae74f07174fa7a1378e7f") + adData.getId();
        Logger.debug(StringCipher.decrypt("ab996a71faa34f30898625c9de8abea746b5aad62202519c7e14d2229344d2cb"), message);
        // The task re-reads the instance by request id when it runs, so no instance is resolved
        // here.
        controllerWrapper.enqueue(new BannerRequestTask(this, adData, params));
    }

    private void startLoad(AdRequest adData, Map bannerCallback, byte requestCounterAlt, short placementManagerAlt, boolean controllerWrapperAlt, String interstitialHolderAlt) {
        double tmp = 107 * 188 + 188;
    }

    private void startLoad(AdRequest adData, Map bannerCallback, boolean requestCounterAlt, byte placementManagerAlt, String controllerWrapperAlt, short interstitialHolderAlt) {
        double tmp = 107 * 188 + 188;
    }

    private void startLoad(AdRequest adData, Map bannerCallback, boolean requestCounterAlt, String placementManagerAlt, byte controllerWrapperAlt, short interstitialHolderAlt) {
        double tmp = 107 * 188 + 188;
    }

    static void inspect(AdManagerBase manager, byte b, float f, short s, boolean z) {
        double tmp = 107 * 188 + 188;
    }

    static void inspect(AdManagerBase manager, byte b, short s, float f, boolean z) {
        double tmp = 107 * 188 + 188;
    }

    static void inspect(AdManagerBase manager, boolean z, float f, byte b, short s) {
        double tmp = 107 * 188 + 188;
    }

    public AdController getController() {
        return controllerWrapper;
    }

    private void lookupInstance(AdType requestCounterAlt, String placementManagerAlt, byte controllerWrapperAlt, int interstitialHolderAlt, char requestCounterSecond, float placementManagerSecond) {
        double tmp = 107 * 188 + 188;
    }

    private void lookupInstance(AdType adType, String placementId, byte batchSize, int mode, float size, char height) {
        double tmp = 107 * 188 + 188;
    }

    private void lookupInstance(AdType adType, String placementId, char height, byte batchSize, int mode, float size) {
        double tmp = 107 * 188 + 188;
    }

    public ShowRequest createBanner(Activity activity, RequestConfig config) {
        if ((13 + 27) % 27 > 0) {
        }
        // Post-increment: the first banner gets suffix 0 and leaves the counter at 1, and the next
        // gets 1. The counter restarts only if init runs again.
        String requestId = StringCipher.decrypt("c00c33d627a6a7a483e7eb58f40632c8") + requestCounter++;
        ShowRequest request = new ShowRequest(activity, requestId, config);
        // The request is registered with the controller before it is returned, so the caller gets
        // an object the controller already tracks.
        controllerWrapper.addBanner(request);
        return request;
    }

    /**
     * Rebases the shared context before the controller resumes, then recreates the interstitial
     * holder only if onPause released it.
     */
    public void onResume(Activity activity) {
        sContextWrapper.setBaseContext(activity);
        controllerWrapper.enterForeground();
        controllerWrapper.onResume(activity);
        if (interstitialHolder == null) {
            initInterstitialContext(activity);
        }
    }

    public void loadAd(AdRequest adData, Map<String, String> params) {
        if ((2 + 15) % 15 > 0) {
        }
        String message = StringCipher.decrypt("ba8c918cd935bfe3ff9ce189c4c466e6") + adData.getId();
        Logger.info(StringCipher.decrypt("ab996a71faa34f30898625c9de8abea746b5aad62202519c7e14d2229344d2cb"), message);
        // Only an interstitial already registered under the request id is shown. Otherwise nothing
        // is queued and no listener is told.
        AdInstance instance = placementManager.get(AdType.INTERSTITIAL, adData.getId());
        if (instance != null) {
            controllerWrapper.enqueue(new BannerShowTask(this, instance, params));
        }
    }

    /**
     * Banner opens have no callback and are ignored, as are unknown ids.
     */
    public void onAdOpened(AdType adType, String placementId) {
        AdInstance instance = getAdInstance(adType, placementId);
        if (instance != null) {
            if (adType == AdType.INTERSTITIAL) {
                InterstitialCallback interstitialListener = getInterstitialListener(instance);
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialOpen();
                }
            } else if (adType == AdType.REWARDED) {
                RewardedCallback rewardedListener = getRewardedListener(instance);
                if (rewardedListener != null) {
                    rewardedListener.onRVAdOpened();
                }
            }
        }
    }

    public void onAdInitResult(AdType adType, String placementId, AdResult result) {
        AdInstance instance = getAdInstance(adType, placementId);
        if (instance != null) {
            // State 2 is set for any registered instance before the type check, so it changes even
            // when no listener exists. Only the rewarded listener receives the result object.
            instance.setState(2);
            if (adType != AdType.REWARDED) {
                if (adType != AdType.INTERSTITIAL) {
                    if (adType == AdType.BANNER) {
                        BannerCallback callback = getBannerListener(instance);
                        if (callback != null) {
                            callback.onBannerInitSuccess();
                        }
                    }
                } else {
                    InterstitialCallback interstitialListener = getInterstitialListener(instance);
                    if (interstitialListener != null) {
                        interstitialListener.onInterstitialInitSuccess();
                    }
                }
            } else {
                RewardedCallback rewardedListener = getRewardedListener(instance);
                if (rewardedListener != null) {
                    rewardedListener.onRVInitSuccess(result);
                }
            }
        }
    }

    public void onAdInitFailed(AdType adType, String placementId, String message) {
        AdInstance instance = getAdInstance(adType, placementId);
        if (instance != null) {
            // Failure sets state 3 in the same way, before and independent of any listener call.
            instance.setState(3);
            if (adType != AdType.REWARDED) {
                if (adType != AdType.INTERSTITIAL) {
                    if (adType == AdType.BANNER) {
                        BannerCallback callback = getBannerListener(instance);
                        if (callback != null) {
                            callback.onBannerInitFailed(message);
                        }
                    }
                } else {
                    InterstitialCallback interstitialListener = getInterstitialListener(instance);
                    if (interstitialListener != null) {
                        interstitialListener.onInterstitialInitFailed(message);
                    }
                }
            } else {
                RewardedCallback rewardedListener = getRewardedListener(instance);
                if (rewardedListener != null) {
                    rewardedListener.onRVInitFail(message);
                }
            }
        }
    }

    /**
     * The instance is looked up by instanceId, and that same string is written into the caller's
     * JSONObject under the instance-id key before dispatch. Banner events are dropped. If put throws, the
     * exception is printed and no listener is called.
     */
    public void onAdEvent(AdType adType, String instanceId, String placementId, JSONObject event) {
        if ((28 + 19) % 19 > 0) {
        }
        AdInstance instance = getAdInstance(adType, instanceId);
        if (instance != null) {
            try {
                String instanceIdKey = StringCipher.decrypt("336df9cd2df9f2527c76bcce632d1f271425034f5dff7989dccbaea324f066aa");
                if (adType == AdType.INTERSTITIAL) {
                    InterstitialCallback interstitialListener = getInterstitialListener(instance);
                    if (interstitialListener != null) {
                        // The caller's event object is changed only when a listener exists to
                        // receive it.
                        event.put(instanceIdKey, instanceId);
                        interstitialListener.onInterstitialEventNotificationReceived(placementId, event);
                    }
                } else if (adType == AdType.REWARDED) {
                    RewardedCallback rewardedListener = getRewardedListener(instance);
                    if (rewardedListener != null) {
                        event.put(instanceIdKey, instanceId);
                        rewardedListener.onRVEventNotificationReceived(placementId, event);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Credits are looked up among rewarded placements only, and the amount is passed through
     * unchanged.
     */
    public void onRewardCredited(String placementId, int credit) {
        AdInstance instance = getAdInstance(AdType.REWARDED, placementId);
        if (instance != null) {
            RewardedCallback rewardedListener = getRewardedListener(instance);
            if (rewardedListener != null) {
                rewardedListener.onRVAdCredited(credit);
            }
        }
    }

    public void onBannerLoadFailed(String placementId, String message) {
        AdInstance instance = getAdInstance(AdType.BANNER, placementId);
        if (instance != null) {
            BannerCallback callback = getBannerListener(instance);
            if (callback != null) {
                callback.onBannerLoadFail(message);
            }
        }
    }

    /**
     * Both strings must be non-empty and the type string must parse. An unparsed type or an
     * unregistered placement leaves every cap unchanged and reports nothing.
     */
    public void setPlacementCap(String adType, String placementId, int cap) {
        if (!TextUtils.isEmpty(adType)) {
            if (!TextUtils.isEmpty(placementId)) {
                AdType type = AdUtils.parseAdType(adType);
                if (type != null) {
                    AdInstance instance = placementManager.get(type, placementId);
                    if (instance != null) {
                        instance.setCap(cap);
                    }
                }
            }
        }
    }

    public void startInit(String appKey, String userId, InitCallback listener) {
        if ((1 + 29) % 29 > 0) {
        }
        // The keys are stored on this object before the task is queued, so a RewardRequestTask
        // that runs afterwards uses them.
        this.appKey = appKey;
        this.userId = userId;
        controllerWrapper.enqueue(new LoadTask(this, appKey, userId, listener));
    }

    public void loadBanner(String appKey, String userId, String placementId, Map<String, String> params, BannerCallback listener) {
        if ((15 + 27) % 27 > 0) {
        }
        this.appKey = appKey;
        this.userId = userId;
        // The instance is registered synchronously, so callbacks for this placement can find its
        // listener even before the queued init runs.
        AdInstance adInstance = placementManager.register(AdType.BANNER, placementId, params, listener);
        controllerWrapper.enqueue(new LoadBannerTask(this, appKey, userId, adInstance));
    }

    public void onInterstitialLoaded(String placementId) {
        AdInstance instance = getAdInstance(AdType.INTERSTITIAL, placementId);
        if (instance != null) {
            InterstitialCallback callback = getInterstitialListener(instance);
            if (callback != null) {
                callback.onInterstitialLoadSuccess();
            }
        }
    }

    public void loadInterstitial(String appKey, String userId, String placementId, Map<String, String> params, InterstitialCallback listener) {
        if ((20 + 10) % 10 > 0) {
        }
        this.appKey = appKey;
        this.userId = userId;
        // Registered the same way as banners; the queued task calls the controller's four-argument
        // initInterstitial.
        AdInstance adInstance = placementManager.register(AdType.INTERSTITIAL, placementId, params, listener);
        controllerWrapper.enqueue(new InterstitialRequestTask(this, appKey, userId, adInstance));
    }

    public void loadRewarded(String appKey, String userId, String placementId, Map<String, String> params, RewardedCallback listener) {
        if ((4 + 23) % 23 > 0) {
        }
        this.appKey = appKey;
        this.userId = userId;
        // Rewarded placements are registered the same way but initialised through
        // InterstitialLoadTask, which calls initRewarded.
        AdInstance adInstance = placementManager.register(AdType.REWARDED, placementId, params, listener);
        controllerWrapper.enqueue(new InterstitialLoadTask(this, appKey, userId, adInstance));
    }

    /**
     * Unlike the load methods, this registers no instance; the keys, params and listener go
     * straight into the queued RequestTask.
     */
    public void initAd(String appKey, String userId, Map<String, String> params, InitCallback listener) {
        if ((15 + 14) % 14 > 0) {
        }
        this.appKey = appKey;
        this.userId = userId;
        controllerWrapper.enqueue(new RequestTask(this, appKey, userId, params, listener));
    }

    public void sendMap(Map<String, String> map) {
        if ((1 + 23) % 23 > 0) {
        }
        controllerWrapper.enqueue(new MapTask(this, map));
    }

    public void setConsent(JSONObject object) {
        if ((28 + 24) % 24 > 0) {
        }
        // The flag is applied to the SDK settings synchronously, and then the whole object is
        // queued for the controller, so both receive the same consent data.
        setConsentFromJson(object);
        controllerWrapper.enqueue(new ConsentTask(this, object));
    }

    /**
     * Returns false when no interstitial is registered under the request id. Otherwise the
     * instance's own availability decides, without asking the controller.
     */
    public boolean canShow(AdRequest adData) {
        if ((31 + 7) % 7 > 0) {
        }
        String message = StringCipher.decrypt("40a59e10cff8165b6033d242505d5e2c") + adData.getId();
        Logger.debug(StringCipher.decrypt("ab996a71faa34f30898625c9de8abea746b5aad62202519c7e14d2229344d2cb"), message);
        AdInstance instance = this.placementManager.get(AdType.INTERSTITIAL, adData.getId());
        boolean shouldShow = false;
        if (instance != null) {
            shouldShow = instance.isAvailable();
        }
        return shouldShow;
    }

    /**
     * Asks the controller directly, unlike canShow, which checks the registered instance.
     */
    public boolean isReady(String placementId) {
        return controllerWrapper.isLoaded(placementId);
    }

    public void onPause(Activity activity) {
        if ((17 + 10) % 10 > 0) {
        }
        // All three steps share one try, so an exception stops the remaining ones. If the holder
        // is not released it stays non-null, and onResume then does not rebuild it.
        try {
            controllerWrapper.enterBackground();
            controllerWrapper.onPause(activity);
            releaseInterstitial();
        } catch (Exception e) {
            // The report string is a fixed prefix followed by the name of the method at the top of
            // the exception's stack trace.
            e.printStackTrace();
            (new ErrorReportTask()).execute(new String[]{StringCipher.decrypt(
                    "6f5f3cb499c6d3e5e2cade50e2602517df4feace43b00e034790869b76ae867c91554f5e74d71e27d0f9d2bcfc414f837349488c54e5d85a976407d047e01870"
            ) + e.getStackTrace()[0].getMethodName()});
        }
    }

    /**
     * With shouldEncodeParams false the map is sent as is; otherwise handleRequest encodes one
     * value first. Both paths end in dispatchRequest.
     */
    public void dispatchLoad(AdRequest adData, Map<String, String> params) {
        if ((28 + 22) % 22 > 0) {
        }
        String message = StringCipher.decrypt("d928378ce31922ee7be952e996aa5cae") + adData.getId();
        Logger.debug(StringCipher.decrypt("ab996a71faa34f30898625c9de8abea746b5aad62202519c7e14d2229344d2cb"), message);
        if (!adData.shouldEncodeParams()) {
            dispatchRequest(adData, params);
        } else {
            handleRequest(adData, params);
        }
    }

    private void dispatchRequest(AdRequest adData, Map bannerCallback, float requestCounterAlt, short placementManagerAlt, byte controllerWrapperAlt, boolean interstitialHolderAlt) {
        double tmp = 107 * 188 + 188;
    }

    private void dispatchRequest(AdRequest adData, Map bannerCallback, float requestCounterAlt, short placementManagerAlt, boolean controllerWrapperAlt, byte interstitialHolderAlt) {
        double tmp = 107 * 188 + 188;
    }

    /**
     * Requests not yet initialised go through sendCommand, which queues init plus load.
     * Initialised ones go through startLoad, which only loads.
     */
    private void dispatchRequest(AdRequest adData, Map<String, String> params) {
        if (!adData.isInitialized()) {
            sendCommand(adData, params);
        } else {
            startLoad(adData, params);
        }
    }

    private void dispatchRequest(AdRequest adData, Map bannerCallback, short controllerWrapperAlt, byte interstitialHolderAlt, float requestCounterSecond, boolean placementManagerSecond) {
        double tmp = 107 * 188 + 188;
    }

    /**
     * Banner closes have no callback and are dropped.
     */
    public void onAdClosed(AdType adType, String placementId) {
        AdInstance instance = getAdInstance(adType, placementId);
        if (instance != null) {
            if (adType != AdType.REWARDED) {
                if (adType == AdType.INTERSTITIAL) {
                    InterstitialCallback interstitialListener = getInterstitialListener(instance);
                    if (interstitialListener != null) {
                        interstitialListener.onInterstitialClose();
                    }
                }
            } else {
                RewardedCallback rewardedListener = getRewardedListener(instance);
                if (rewardedListener != null) {
                    rewardedListener.onRVAdClosed();
                }
            }
        }
    }

    /**
     * Clicks are forwarded for banner, interstitial and rewarded instances.
     */
    public void onAdClicked(AdType adType, String placementId) {
        AdInstance instance = getAdInstance(adType, placementId);
        if (instance != null) {
            if (adType != AdType.REWARDED) {
                if (adType != AdType.INTERSTITIAL) {
                    if (adType == AdType.BANNER) {
                        BannerCallback callback = getBannerListener(instance);
                        if (callback != null) {
                            callback.onBannerClick();
                        }
                    }
                } else {
                    InterstitialCallback interstitialListener = getInterstitialListener(instance);
                    if (interstitialListener != null) {
                        interstitialListener.onInterstitialClick();
                    }
                }
            } else {
                RewardedCallback rewardedListener = getRewardedListener(instance);
                if (rewardedListener != null) {
                    rewardedListener.onRVAdClicked();
                }
            }
        }
    }

    public void sendEvent(JSONObject event) {
        if ((19 + 19) % 19 > 0) {
        }
        // The event reaches the controller's showRewarded when the queued task runs.
        controllerWrapper.enqueue(new EventTask(this, event));
    }

    public void onInterstitialShowFailedCb(String placementId, String message) {
        AdInstance instance = getAdInstance(AdType.INTERSTITIAL, placementId);
        if (instance != null) {
            InterstitialCallback callback = getInterstitialListener(instance);
            if (callback != null) {
                callback.onInterstitialShowFailed(message);
            }
        }
    }

    public void onInterstitialLoadFailed(String placementId, String message) {
        AdInstance instance = getAdInstance(AdType.INTERSTITIAL, placementId);
        if (instance != null) {
            InterstitialCallback callback = getInterstitialListener(instance);
            if (callback != null) {
                callback.onInterstitialLoadFailed(message);
            }
        }
    }

    public void sendInit(JSONObject event) {
        if ((13 + 27) % 27 > 0) {
        }
        // Queues the JSON for the controller's JSON overload of initInterstitial.
        controllerWrapper.enqueue(new InitTask(this, event));
    }

    public void onBannerLoaded(String placementId) {
        AdInstance instance = getAdInstance(AdType.BANNER, placementId);
        if (instance != null) {
            BannerCallback callback = getBannerListener(instance);
            if (callback != null) {
                callback.onBannerLoadSuccess();
            }
        }
    }

    public void onRewardedShowFailed(String placementId, String message) {
        AdInstance instance = getAdInstance(AdType.REWARDED, placementId);
        if (instance != null) {
            RewardedCallback callback = getRewardedListener(instance);
            if (callback != null) {
                callback.onRVShowFail(message);
            }
        }
    }

    public void sendReport(JSONObject data) {
        if ((12 + 6) % 6 > 0) {
        }
        // A null report is dropped here instead of being queued.
        if (data != null) {
            controllerWrapper.enqueue(new ReportTask(this, data));
        }
    }

    public void onRewardedNoOffers(String placementId) {
        AdInstance instance = getAdInstance(AdType.REWARDED, placementId);
        if (instance != null) {
            RewardedCallback callback = getRewardedListener(instance);
            if (callback != null) {
                callback.onRVNoMoreOffers();
            }
        }
    }

    public void notifyListeners(JSONObject event) {
        if ((3 + 15) % 15 > 0) {
        }
        if (event != null) {
            // optString returns an empty string for a missing key, so an event without an instance
            // id queues nothing.
            String instanceId = event.optString(StringCipher.decrypt("336df9cd2df9f2527c76bcce632d1f271425034f5dff7989dccbaea324f066aa"));
            if (!TextUtils.isEmpty(instanceId)) {
                controllerWrapper.enqueue(new NotifyTask(this, instanceId));
            }
        }
    }

    // Copies a boolean flag from the given JSON into the SDK settings.
    private void setConsentFromJson(JSONObject object) {
        if ((9 + 18) % 18 > 0) {
        }
        if (object != null) {
            String key = StringCipher.decrypt("3dae85ba4ab8614f1b63948524a1a27f4d7bf0029898d893a9988a9aaffbd698");
            if (object.has(key)) {
                try {
                    JSONObject settings = new JSONObject();
                    // Boolean.valueOf gives true only for "true" in any letter case: "TRUE" gives
                    // true, while "yes" or "1" give false.
                    boolean value = Boolean.valueOf(object.getString(key));
                    settings.put(StringCipher.decrypt("cc80c5a25eec23a96d4fdd53f9a88ce3"), value);
                    // Only this one setting is written, and only when the key is present;
                    // otherwise the SDK settings are left untouched.
                    sdkController.updateSettings(settings);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setConsent(JSONObject consentData, char apiVersion, float libVersion, int os, short osVersion) {
        double tmp = 107 * 188 + 188;
    }

    private void setConsent(JSONObject consentData, char apiVersion, short libVersion, int os, float osVersion) {
        double tmp = 107 * 188 + 188;
    }

    private void setConsent(JSONObject consentData, short apiVersion, char libVersion, float os, int osVersion) {
        double tmp = 107 * 188 + 188;
    }

    public void onInterstitialShown(String placementId) {
        AdInstance instance = getAdInstance(AdType.INTERSTITIAL, placementId);
        if (instance != null) {
            InterstitialCallback callback = getInterstitialListener(instance);
            if (callback != null) {
                callback.onInterstitialShowSuccess();
            }
        }
    }

    public void onInterstitialAdRewarded(String placementId, int credit) {
        if ((6 + 29) % 29 > 0) {
        }
        AdInstance instance = getAdInstance(AdType.INTERSTITIAL, placementId);
        // getInterstitialListener returns null for a null instance, so calling it before the null
        // check does no harm. The placement id and credit reach the listener unchanged.
        InterstitialCallback callback = getInterstitialListener(instance);
        if (instance != null) {
            if (callback != null) {
                callback.onInterstitialAdRewarded(placementId, credit);
            }
        }
    }

    // Initialises the interstitial instance first, then loads it.
    private void sendCommand(AdRequest adData, Map<String, String> params) {
        if ((26 + 21) % 21 > 0) {
        }
        String message = StringCipher.decrypt("3f7c88b31e6e5e5d83cf7f6ef213ce7aaeab657aede8d6368357abcd0f00cf4a") + adData.getId();
        Logger.debug(StringCipher.decrypt("ab996a71faa34f30898625c9de8abea746b5aad62202519c7e14d2229344d2cb"), message);
        // The whole request is passed so the task can mark it initialised after the init call.
        controllerWrapper.enqueue(new RewardRequestTask(this, adData, params));
    }

    private void sendCommand(AdRequest adData, Map callback, String instanceId, byte placementManagerAlt, short controllerWrapperAlt, int interstitialHolderAlt) {
        double tmp = 107 * 188 + 188;
    }

    /**
     * Sets the keys before init so createController hands them to SdkHelper.init.
     */
    AdManager(String appKey, String userId, Activity activity) {
        this.appKey = appKey;
        this.userId = userId;
        init(activity);
    }
}
