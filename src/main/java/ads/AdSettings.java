/*
 * Holds a session mode, a fallback mode and a flag, and writes all three into a JSONObject through
 * JsonUtils.putValue.
 */
package ads;

import sdk.verification.session.SessionMode;
import sdk.verification.util.JsonUtils;

import com.mirivik.jswew.StringCipher;

import org.json.JSONObject;

public class AdSettings {

    public final SessionMode state;

    public final SessionMode fallback;

    public final boolean flag;

    public boolean isEnabledOnLoad;
    public boolean isEnabledOnClick;
    public boolean flagSecondary;

    public SessionMode pendingState;
    public SessionMode secondaryState;
    public SessionMode tertiaryState;
    public SessionMode quaternaryState;

    public AdSettings(SessionMode state, SessionMode fallback, boolean flag) {
        this.state = state;
        // A null fallback becomes SessionMode.FALLBACK, so fallback is never null after
        // construction.
        this.fallback = fallback != null ? fallback : SessionMode.FALLBACK;
        this.flag = flag;
    }

    public boolean isDefault() {
        // Returns false when state is null or is any mode other than DEFAULT.
        return SessionMode.DEFAULT == state;
    }

    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        // Each key is produced at call time by StringCipher.decrypt, so the JSON field names do
        // not appear as literals here.
        JsonUtils.putValue(result,
                StringCipher.decrypt("21723a089e87ea317600ac850b8cbb98"), state);
        JsonUtils.putValue(result,
                StringCipher.decrypt("7fdde8b70a7284b311318aac7416b04f1425034f5dff7989dccbaea324f066aa"), fallback);
        JsonUtils.putValue(result,
                StringCipher.decrypt("236fafc65d757bce74b530895e0f70dc20c7e26d4b84943f8f87a1f27f8a9e50"), flag);
        return result;
    }
}
