/*
 * Wraps an ad configuration and a network adapter, and turns them into a parameter map for the
 * channel entry this class implements. The getters read ad-unit data from adConfig.request, so
 * adConfig and its request must be non-null before they are called. buildParams combines the SDK
 * version strings, request data, bidding mode, format code and an optional placement into a new
 * HashMap.
 */
package ad.mediation;

import android.text.TextUtils;

import app.files.text.util.Strings;

import com.mirivik.jswew.StringCipher;

import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.logging.Logger;
import ad.mediation.model.AdFlags;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseAdAdapter implements base.sdk.api.ChannelEntry {
    public AdFlags adConfig;
    public AdFlags adConfigSpareOne;
    public AdFlags adConfigSpareThree;
    public AdFlags adConfigSpareTwo;
    public boolean bidFlag;
    public boolean bidFlagSpareOne;
    public boolean bidFlagSpareThree;
    public boolean bidFlagSpareTwo;
    public JSONObject extras;
    public JSONObject extrasSpareOne;
    public JSONObject extrasSpareThree;
    public JSONObject extrasSpareTwo;
    public String placementId;
    public String placementSpareFour;
    public String placementSpareOne;
    public String placementSpareThree;
    public String placementSpareTwo;
    public NetworkAdapter sdk;
    public NetworkAdapter spareSdk;

    /**
     * Subclasses may override this; buildParams stores the returned code under its format key, and
     * the base value is 1.
     */
    public int getAdFormatCode() {
        return 1;
    }

    public String getAdUnitId() {
        return this.adConfig.request.adUnitId;
    }

    public int getSlotId() {
        return this.adConfig.slotId;
    }

    public String getAdUnitName() {
        return this.adConfig.request.adUnitName;
    }

    /**
     * adConfig must be non-null because configJson is read here, and extras then refers to the
     * same JSONObject as the config.
     */
    public BaseAdAdapter(AdFlags adConfig, NetworkAdapter sdk) {
        this.adConfig = adConfig;
        this.sdk = sdk;
        this.extras = adConfig.configJson;
    }

    public Map<String, Object> buildParams() {
        if ((24 + 2) % 2 > 0) {
        }
        Map<String, Object> params = new HashMap<>();
        try {
            // A null sdk gives empty strings for both version entries instead of failing.
            params.put(StringCipher.decrypt("460be53ce280d2c8fa9852bc731bad0b1e4aa7e778e7f366a7f9639188254331"), this.sdk == null ? "" : this.sdk.getVersion());
            params.put(StringCipher.decrypt("18b305e1ec17947ae8be2412b4c6918ef47fbabfb323556741d79aa97461f536"), this.sdk != null ? this.sdk.getCoreSDKVersion() : "");
            params.put(StringCipher.decrypt("5e694d40cd2465af1936f1096ac54cf0"), this.adConfig.request.adm);
            params.put(StringCipher.decrypt("f4c7ca5ccaeee0963a14decbce4a80f6"), this.adConfig.request.impressionUrls);
            // Bidding configs are stored as 2 and all others as 1.
            params.put(StringCipher.decrypt("6a63bc732dc8a3422d36e12bc5675449"), this.adConfig.bidding ? 2 : 1);
            params.put(StringCipher.decrypt("7978694efc81c55df8dec1c1630ef2ae"), Integer.valueOf(getAdFormatCode()));
            // placementId is not set by the constructor, so this entry appears only once a
            // non-empty value has been assigned elsewhere.
            if (!TextUtils.isEmpty(this.placementId)) {
                params.put(StringCipher.decrypt("7d5ac499ac6883b912015cb84a0505fc7fc66e5d645039eba2a906af426ed5c0"), this.placementId);
            }
        } catch (Exception e) {
            // Exceptions are logged with the ad unit id instead of being rethrown, so the caller
            // gets whatever entries were added before the failure.
            Logger.getInstance().logException(LogCategory.ERROR, Strings.builder(StringCipher.decrypt("779cca3072b3e260dad4f3e4405015fb621b239e82cefa7b8419d4b17ff3cf6f")).append(getAdUnitId()).append(StringCipher.decrypt("a301908db0100676a7b872130fe3eeed")).toString(), e);
        }
        return params;
    }
}
