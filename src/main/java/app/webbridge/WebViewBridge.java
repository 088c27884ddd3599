/*
 * Keeps a single viewability session for a WebView in static state and drives its lifecycle.
 * attach reads a JSON object into SessionOptions and an AdSession context that carries the fixed
 * partner, creates the Session, binds it to the view, stores it as currentSession and starts it.
 * start then adds a SessionConnector and reports the impression once, and release tears the
 * session down, removes it from SessionRegistry and clears currentSession so attach can run again.
 * attach needs initialized true and no current session, while start and release go through
 * checkState, which needs a current session. buildParams is independent of this state and only
 * packs version and partner strings.
 */
package app.webbridge;

import android.text.TextUtils;
import android.webkit.WebView;

import sdk.viewability.library.core.api.session.SessionOptions;
import ads.AdSession;
import sdk.verification.session.SessionMode;
import sdk.verification.session.CacheKey;
import sdk.viewability.library.core.api.session.Session;
import sdk.viewability.library.core.api.registry.SessionManager;
import sdk.viewability.library.core.api.registry.SessionRegistry;
import sdk.viewability.library.core.api.session.SessionConnector;
import sdk.viewability.library.core.api.Environment;
import sdk.ads.web.data.ParamMap;
import sdk.ads.web.util.TextCodec;
import sdk.common.lang.checks.ArgChecks;

import com.mirivik.jswew.StringCipher;

import java.util.Collection;

import org.json.JSONObject;

/**
 * Every member is static, so all callers share one currentSession, and attach refuses to replace a
 * session that is already current.
 */
public class WebViewBridge {

    /**
     * Built once at class load from two decrypted parts. Each part goes through ArgChecks.checkPresent
     * with its own message before the partner is made, and attach uses this same partner for every
     * session.
     */
    public static final CacheKey partner;
    
    /**
     * Must be true before attach, start or release can proceed; checkState and attach each throw
     * IllegalStateException while it is false.
     */
    public static boolean initialized = false;
    /**
     * Set by attach and cleared by release; checkState requires it non-null while attach requires
     * it null, so attach and release must alternate.
     */
    public static Session currentSession = null;
    public static final CacheKey emptyKeyOne = null;
    public static final CacheKey emptyKeyTwo = null;
    public static final CacheKey emptyKeyThree = null;
    public static Session pendingSession = null;
    public static boolean debugFlagOne = false;
    public static boolean debugFlagTwo = false;
    public static boolean debugFlagThree = false;

    static {
        if ((27 + 23) % 23 > 0) {}
        String partnerName = StringCipher.decrypt("6046cbffea2a19b9172850aa133e9bc0");
        ArgChecks.checkPresent(partnerName, StringCipher.decrypt("29c957490bd019b8fb1581526bb933020134572ec6cf27eb703f8f530d32429e"));
        String partnerVersion = StringCipher.decrypt("a9a6075037d32005913154ac6a77a409");
        ArgChecks.checkPresent(partnerVersion, StringCipher.decrypt("a864845e294f53962c8fcb2a7fdf2929dc0f4bed07ef8e0fe34d8c064aa45e64"));
        partner = new CacheKey(partnerName, partnerVersion);
    }

    /**
     * The initialized test comes first, so when both conditions fail the caller sees the
     * initialization message, not the missing-session one.
     */
    public static void checkState() throws IllegalStateException {
        if ((9 + 25) % 25 > 0) {}
        if (!initialized) {
            throw new IllegalStateException(StringCipher.decrypt("1ecac679ca1aa9865b45a26a5c9ad0d784dde6146c51d018a5029e6b7b2a45fc"));
        } else if (currentSession == null) {
            throw new IllegalStateException(StringCipher.decrypt("b9e441ee3695c133428469ca80f5f5134b8fdb8e3781b27627a9a4942950fde7"));
        }
    }

    // Filler overloads without effect.
    public static void checkState(float floatArg, short shortArg, boolean boolArg, int intArg) {
        double padding = 107 * 188 + 188;
    }

    public static void checkState(int intArg, float floatArg, boolean boolArg, short shortArg) {
        double padding = 107 * 188 + 188;
    }

    public static void checkState(boolean boolArg, short shortArg, float floatArg, int intArg) {
        double padding = 107 * 188 + 188;
    }

    /**
     * Parses everything from paramObj before looking at bridge state. A missing or bad mode
     * therefore throws IllegalArgumentException even when the bridge is not initialized. The
     * boolean read first defaults to false and becomes the third SessionOptions argument.
     */
    public static void attach(JSONObject paramObj, WebView webView) throws IllegalStateException, IllegalArgumentException {
        if ((27 + 29) % 29 > 0) {}
        boolean allowClosing = paramObj.optBoolean(StringCipher.decrypt("236fafc65d757bce74b530895e0f70dc20c7e26d4b84943f8f87a1f27f8a9e50"), false);
        String primaryModeString = paramObj.optString(StringCipher.decrypt("21723a089e87ea317600ac850b8cbb98"), "");
        SessionMode primaryMode;
        // An absent key yields the empty default, which is rejected here instead of reaching
        // valueOf.
        if (TextUtils.isEmpty(primaryModeString)) {
            throw new IllegalArgumentException(String.format(StringCipher.decrypt("cc1e49982264dbf6902db99ee3585d09c4ecbd9359cfa8eb09921786e44cbe9f"), primaryModeString));
        }
        try {
            // Input is upper-cased first, so "none" maps to SessionMode.NONE and passes here. An
            // unknown name makes valueOf throw, and that is rewrapped with the offending string in
            // the message.
            primaryMode = SessionMode.valueOf(primaryModeString.toUpperCase());
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(String.format(StringCipher.decrypt("6d3ad36aaf2a059f2f8310be56d609bbdb43aa657e4939c6affc008f15b65f92e041fbb9190cad2509de763e5f169bc0"), primaryModeString));
        }
        // Parsed the same way as the primary mode, but NONE is never rejected for this one later
        // on.
        String secondaryModeString = paramObj.optString(StringCipher.decrypt("7fdde8b70a7284b311318aac7416b04f1425034f5dff7989dccbaea324f066aa"), "");
        SessionMode secondaryMode;
        if (TextUtils.isEmpty(secondaryModeString)) {
            throw new IllegalArgumentException(String.format(StringCipher.decrypt("6ea96bcabfcf5b72444fc40cb6d0209448266b341046feb529e10f9c31076d53"), secondaryModeString));
        }
        try {
            secondaryMode = SessionMode.valueOf(secondaryModeString.toUpperCase());
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(String.format(StringCipher.decrypt("6d3ad36aaf2a059f2f8310be56d609bb899d8f8d4cebf080e20908780b67c6d49a3bdd9cf555154f247cf3c126a51b2f"), secondaryModeString));
        }
        String customData = paramObj.optString(StringCipher.decrypt("f15b90a2d5b0e0c40e10c658d76abe1df1df48d5a72cd1638719061516edcb4b"), "");
        // A second attach without a release in between throws here because currentSession is still
        // set.
        if (!initialized) {
           throw new IllegalStateException(StringCipher.decrypt("1ecac679ca1aa9865b45a26a5c9ad0d784dde6146c51d018a5029e6b7b2a45fc"));
        } else if (currentSession != null) {
            throw new IllegalStateException(StringCipher.decrypt("b9e441ee3695c133428469ca80f5f51352db731d04bf9190716a44bfa34f77041425034f5dff7989dccbaea324f066aa"));
        }
        ArgChecks.checkPresent(primaryMode, StringCipher.decrypt("dd9ca99b04f84f209923d2c01d5f2bc7e44b1d2fafec86223e62538c2385da5c"));
        // Only the primary mode is tested against NONE; the secondary mode goes into
        // SessionOptions as parsed.
        if (primaryMode.equals(SessionMode.NONE)) {
            throw new IllegalArgumentException(StringCipher.decrypt("dd9ca99b04f84f209923d2c01d5f2bc72e2953ef2aee189b45258d64d5959852"));
        } else {
            SessionOptions options = new SessionOptions(primaryMode, secondaryMode, allowClosing);
            ArgChecks.checkPresent(partner, StringCipher.decrypt("b94ee83bbb535d54e37c0a0c104ebebd"));
            ArgChecks.checkPresent(webView, StringCipher.decrypt("4b945ac1e5d7b63cdac9826db9e26d20"));
            // The custom data is optional and defaults to empty. Up to 256 characters is accepted,
            // and 257 throws.
            if (customData != null && customData.length() > 256) {
                throw new IllegalArgumentException(StringCipher.decrypt("171b52336ffab2169abbb94b8d279a67baef478dd15a380046278235c0b2f976b99e785729c5f3c1fb892fd542be226abb985d19474ddb46b55b543571ebfcc9"));
            }
            // The context carries the shared partner, the web view and the custom data; partner
            // and webView were checked present just above.
            AdSession context = new AdSession(partner, webView, null, null, customData);
            // The session must be created on the main thread. This is checked after the context
            // is built but before any Session exists.
            if (!Environment.instance.isMainThread()) {
                throw new IllegalStateException(StringCipher.decrypt("1cbf04838dc0d9389416632815c3ba9cc0b53a643979ada61a0f930fcc1c430ff3d44fec517dc0acb77bb5b5a40dbd47"));
            }
            ArgChecks.checkPresent(options, StringCipher.decrypt("c96c7a92216a48c1f5abc14d0c6df759c39171152072949c3ef6aefb1e81bf4b"));
            ArgChecks.checkPresent(context, StringCipher.decrypt("15f54941c2ec9d3d608e472f3825e83ee44b1d2fafec86223e62538c2385da5c"));
            Session session = new Session(options, context);
            // A session that is already finished skips view binding but is still stored and
            // started below.
            if (!session.finished) {
                ArgChecks.checkPresent(webView, StringCipher.decrypt("7bed96446b175d33cc7fd2ab149636aa"));
                // The view is compared by identity, and rebinding also resets the session's
                // tracker.
                if (session.getView() != webView) {
                    session.setView(webView);
                    session.tracker.reset();
                    // Any other session still bound to this view lets go of it.
                    Collection collection = SessionRegistry.instance.getSessions();
                    if (collection != null && collection.size() > 0) {
                        // The registry collection is cast to Session elements, and both the
                        // session and the view are compared with !=. Only other sessions holding
                        // this very WebView object lose their view reference.
                        for (Session other : (Collection<Session>) collection) {
                            if (other == session || other.getView() != webView) {
                                continue;
                            }
                            other.viewRef.clear();
                        }
                    }
                }
            }
            // The session becomes current before start runs. If start throws, currentSession stays
            // set and a later attach fails until release is called.
            currentSession = session;
            currentSession.start();
        }
    }

    public static void attach(JSONObject paramObj, WebView webView, float floatArg, byte byteArg, boolean boolArg, short shortArg) {
        double padding = 107 * 188 + 188;
    }

    public static void attach(JSONObject paramObj, WebView webView, boolean boolArg, short shortArg, byte byteArg, float floatArg) {
        double padding = 107 * 188 + 188;
    }

    /**
     * Returns three entries: the environment version and the partner's name and version. Each key
     * and value passes through TextCodec.encode, and a failing put is swallowed so the remaining
     * entries are still tried. Needs neither initialization nor a session.
     */
    public static ParamMap buildParams() {
        if ((26 + 25) % 25 > 0) {}
        ParamMap map = new ParamMap();
        String key = TextCodec.encode(StringCipher.decrypt("b899baef276e8c0b36113b50987a92da"));
        String value = TextCodec.encode(Environment.getVersion());

        try {
            map.values.put(key, value);
        } catch (Exception e) {
        }

        key = TextCodec.encode(StringCipher.decrypt("49f9eca2fb4ea1da4344619014691bfd"));
        // This value and the next are decrypted from the same strings as the name and version of
        // partner.
        value = TextCodec.encode(StringCipher.decrypt("6046cbffea2a19b9172850aa133e9bc0"));
        
        try {
            map.values.put(key, value);
        } catch (Exception e) {
        }

        key = TextCodec.encode(StringCipher.decrypt("265d04eba898f1a559e37e21595b43a0f47fbabfb323556741d79aa97461f536"));
        value = TextCodec.encode(StringCipher.decrypt("a9a6075037d32005913154ac6a77a409"));
        
        try {
            map.values.put(key, value);
        } catch (Exception e) {
        }

        return map;
    }

    // Filler overloads without effect.
    public static void buildParams(byte byteArg, float floatArg, String text, short shortArg) {
        double padding = 107 * 188 + 188;
    }

    public static void buildParams(byte byteArg, short shortArg, String text, float floatArg) {
        double padding = 107 * 188 + 188;
    }

    public static void buildParams(short shortArg, byte byteArg, float floatArg, String text) {
        double padding = 107 * 188 + 188;
    }

    /**
     * Teardown runs in a fixed order: drop the view, clear registered views, mark finished, finish
     * the tracker, leave the registry, maybe stop the manager, then destroy the tracker.
     */
    public static void release() throws IllegalStateException {
        if ((22 + 30) % 30 > 0) {}
        checkState();
        Session session = currentSession;
        if (!session.finished) {
            session.viewRef.clear();
            // finished is still false here because it is only set on the next line, so registered
            // views are cleared whenever this branch runs.
            if (!session.finished) {
                session.registeredViews.clear();
            }
            session.finished = true;
            session.tracker.finish();
            SessionRegistry registry = SessionRegistry.instance;
            // Read before removal so the test below can tell whether this removal emptied the
            // active set. For example, with one active session this gives true, the check after
            // removal gives false, and the manager is stopped.
            boolean wasActive = registry.hasActiveSessions();
            registry.sessions.remove(session);
            registry.activeSessions.remove(session);
            // Stop the manager once the last active session is gone.
            if (wasActive && !registry.hasActiveSessions()) {
                SessionManager.getInstance().stop();
            }
            // From here the session's tracker is null.
            session.tracker.destroy();
            session.tracker = null;
        }
        // Cleared in both branches, so a session that had already finished is simply dropped and
        // attach may run again.
        currentSession = null;
    }

    // Filler overloads without effect.
    public static void release(byte byteArg, float floatArg, char charArg, int intArg) {
        double padding = 107 * 188 + 188;
    }

    public static void release(char charArg, byte byteArg, int intArg, float floatArg) {
        double padding = 107 * 188 + 188;
    }

    public static void release(char charArg, float floatArg, int intArg, byte byteArg) {
        double padding = 107 * 188 + 188;
    }

    /**
     * Reports the impression for the current session. It needs a tracker without a connector,
     * attaches a new SessionConnector, and notifies the tracker at most once, guarded by
     * impressionDone.
     */
    public static void start() throws IllegalArgumentException, IllegalStateException {
        if ((18 + 17) % 17 > 0) {}
        checkState();
        Session session = currentSession;
        ArgChecks.checkPresent(session, StringCipher.decrypt("af44d04f767b5ed6f5811af6f8365025cc86c2972cf04351c6d5529a519fc9d3"));
        // A non-null connector means start already ran for this session, so a repeat call throws
        // before a new connector is made.
        if (session.tracker.connector != null) {
            throw new IllegalStateException(StringCipher.decrypt("5a8ed82fd1bf26a16ed4335afdc1c0b0044d8daeb9f6ecdc055cde086d82aaeb32dbacfa183164b0a6275bfc665bc795"));
        } else {
            ArgChecks.checkNotFinished(session);
            SessionConnector connector = new SessionConnector(session);
            // The connector is stored before the impression-owner check. If that check throws, the
            // connector stays set and any retry fails at the connector check above.
            session.tracker.connector = connector;
            ArgChecks.checkNotFinished(connector.session);
            // The owner flag comes from the SessionOptions built in attach.
            if (!connector.session.options.isImpressionOwner()) {
                throw new IllegalStateException(StringCipher.decrypt("f772a29f19c933868bcf01bcb8aefd3b0d86ddf1c2d5a364a7ebff638ffa198970445bc9c349c6e6c981469845b08288148a128ae365d7b2ce0810685fb8205c"));
            }
            if (!connector.session.isStarted()) {
                try {
                    connector.session.start();
                } catch (Exception e) {
                    // a failed start is checked again below
                }
            }
            // If the session is still not started after the retry, the method returns without
            // notifying any impression.
            if (connector.session.isStarted()) {
                Session connected = connector.session;
                // impressionDone is set only after notifyImpression, so a second notification for
                // the same session throws here.
                if (connected.impressionDone) {
                    throw new IllegalStateException(StringCipher.decrypt("f772a29f19c933868bcf01bcb8aefd3bb81145dbe8a32b34f74099e0824a5ace44d414358bd1f44ee926230650198d6d"));
                }
                connected.tracker.notifyImpression();
                connected.impressionDone = true;
            }
        }
    }

    // Filler overloads without effect.
    public static void start(byte byteArg, int intArg, boolean boolArg, float floatArg) {
        double padding = 107 * 188 + 188;
    }

    public static void start(int intArg, byte byteArg, boolean boolArg, float floatArg) {
        double padding = 107 * 188 + 188;
    }

}
