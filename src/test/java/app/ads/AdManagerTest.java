/*
 * Tests AdManager, the per-process ads entry point, under Robolectric with a real Activity. Each
 * app callback interface is implemented by a dynamic proxy that logs every call into calls, so
 * tests can assert the exact order of callbacks. Callbacks are only delivered when run() idles the
 * main looper, which is why every check follows a run(). setUp obtains the shared instance with
 * key "key" and user "user".
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.sdk.core.AdRequest;
import app.sdk.core.RequestConfig;
import app.sdk.core.data.SdkHelper;
import app.sdk.core.listener.BannerCallback;
import app.sdk.core.listener.InitCallback;
import app.sdk.core.listener.InterstitialCallback;
import app.sdk.core.listener.RewardedCallback;
import app.sdk.core.model.AdResult;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private AdManager ads;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The same object comes back on later calls, as oneAgentPerProcessTakesTheNewKeys checks.
        ads = (AdManager) AdManager.obtainInstance(activity, "key", "user");
    }

    /** The app's listener: records each callback as "name arg1 arg2". */
    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        // Logs the method name followed by each argument, with any AdResult written as "result".
        // For example, onOWAdCredited(4, 4, true) becomes "onOWAdCredited 4 4 true". Methods that
        // return boolean answer true; all others return null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            for (Object arg : args == null ? new Object[0] : args) {
                call.append(' ').append(arg instanceof AdResult ? "result" : arg);
            }
            calls.add(call.toString());
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });
    }

    /**
     * Takes alternating keys and values: params("reward", "3") gives {reward=3}. An odd count
     * throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private void run() {
        // Runs every task posted to the main looper so far, including tasks those tasks post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneAgentPerProcessTakesTheNewKeys() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // Creating the instance again with another activity returns the same object but replaces
        // the app key and user id held by SdkHelper.
        assertSame(ads, AdManager.createInstance("key2", "user2", other));
        assertSame(ads, AdManager.getInstance(other));
        assertEquals("key2", SdkHelper.getInstance().getAppKey());
        assertEquals("user2", SdkHelper.getInstance().getUserId());
    }

    @Test
    public void rewardedInitialisesLoadsAndFailsWithoutKey() {
        ads.loadRewarded("key", "user", "rv1", params(), listener(RewardedCallback.class));
        // An empty app key fails init with a message naming the ad type and the instance, and rv2
        // never becomes ready.
        ads.loadRewarded("", "user", "rv2", params(), listener(RewardedCallback.class));
        run();
        assertEquals(List.of("onRVInitSuccess result", "onRVInitFail init REWARDED/rv2: missing app key or user id"), calls);
        assertTrue(ads.isReady("rv1"));
        assertFalse(ads.isReady("rv2"));
        // The JSON-driven show names its instance under a hidden key: here it reaches no instance.
        ads.sendEvent(new JSONObject());
        run();
        // Still only the two init callbacks, and rv1 stays ready.
        assertEquals(2, calls.size());
        assertTrue(ads.isReady("rv1"));
    }

    @Test
    public void interstitialInitLoadShowAndCap() {
        ads.loadInterstitial("key", "user", "is1", params(), listener(InterstitialCallback.class));
        AdRequest request = new AdRequest("is1", false);
        // Dispatching the request initialises it (the second InitSuccess) and loads it. The
        // "reward" value 3 shows up later in the reward callback.
        ads.dispatchLoad(request, params("reward", "3"));
        run();
        assertTrue(request.isInitialized());
        assertEquals(List.of("onInterstitialInitSuccess", "onInterstitialInitSuccess", "onInterstitialLoadSuccess"), calls);
        assertTrue(ads.canShow(request));

        calls.clear();
        // loadAd shows the loaded ad: open, show success, reward with the instance name and 3,
        // then close. After that canShow is false until the next load.
        ads.loadAd(request, params());
        run();
        assertEquals(List.of("onInterstitialOpen", "onInterstitialShowSuccess", "onInterstitialAdRewarded is1 3",
                "onInterstitialClose"), calls);
        assertFalse(ads.canShow(request));

        calls.clear();
        ads.dispatchLoad(request, params());
        // A cap of 1 set after one show has happened: the reload succeeds, but canShow stays false
        // and the show fails as "capped".
        ads.setPlacementCap("Interstitial", "is1", 1);
        run();
        assertEquals(List.of("onInterstitialLoadSuccess"), calls);
        assertFalse(ads.canShow(request));
        ads.loadAd(request, params());
        run();
        // Index 1 because the first entry after the clear is the load success.
        assertEquals("onInterstitialShowFailed capped", calls.get(1));
    }

    @Test
    public void encodedLoadStillGoesOutWhenTheParamKeyIsHidden() {
        ads.loadInterstitial("key", "user", "is2", params(), listener(InterstitialCallback.class));
        // The true flag marks an encoded request; "a b" contains a space that has to be encoded,
        // and the load still succeeds.
        AdRequest request = new AdRequest("is2", true);
        ads.dispatchLoad(request, params("q", "a b"));
        run();
        assertEquals("onInterstitialLoadSuccess", calls.get(calls.size() - 1));
    }

    @Test
    public void bannerInitAndHandles() {
        ads.loadBanner("key", "user", "bn1", params(), listener(BannerCallback.class));
        run();
        assertEquals(List.of("onBannerInitSuccess"), calls);
        String first = ads.createBanner(activity, new RequestConfig()).getId();
        String second = ads.createBanner(activity, new RequestConfig()).getId();
        assertNotEquals(first, second);
        // The ids differ by one in their numbers: every non-digit is stripped from first, so if
        // first's digits are 7, second ends in 8.
        assertTrue(second.endsWith(String.valueOf(Long.parseLong(first.replaceAll("\\D", "")) + 1)));
    }

    @Test
    public void offerwallInitShowAndCredits() {
        InitCallback callback = listener(InitCallback.class);
        ads.sendMap(params("placement", "p0"));
        ads.initAd("key", "wall-user", params(), callback);
        ads.sendMap(params("placement", "p1", "reward", "4"));
        ads.startInit("key", "wall-user", callback);
        ads.startInit("key", "wall-user", callback);
        ads.startInit("key", "", callback);
        run();
        // The first credit call reports 4 of a total of 4, the second reports 0 with the total
        // still 4, and the empty user id fails.
        assertEquals(List.of("onOfferwallInitSuccess", "onOWShowSuccess p1", "onOWAdClosed", "onOWAdCredited 4 4 true",
                "onOWAdCredited 0 4 true", "onGetOWCreditsFailed missing app key or user id"), calls);
    }

    @Test
    public void tasksQueuedInTheBackgroundRunOnResume() {
        // While paused, posted work is held back; it runs only after onResume.
        ads.onPause(activity);
        ads.loadBanner("key", "user", "bn2", params(), listener(BannerCallback.class));
        run();
        assertTrue(calls.isEmpty());
        ads.onResume(activity);
        run();
        assertEquals(List.of("onBannerInitSuccess"), calls);
    }
}
