package app.bridge;

import com.mirivik.jswew.StringCipher;

import core.tracking.data.util.TrackingUtils;
import core.tracking.model.TrackedRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for building JSON payloads from records.
 */

public abstract class JsonPayloadBuilder {

    public String spareText1;
    public String spareText2;
    public String spareText3;
    public int spareCount1;
    public int spareCount2;
    public JSONObject spareJson1;
    public JSONObject spareJson2;
    public JSONObject spareJson3;
    public JSONObject spareJson4;

    public int type;

    public JSONObject basePayload;

    /**
     * Copies the base payload, adds the current time, the payload type and the records,
     * and returns it as text; returns an empty string without a base payload or on error.
     */
    public String buildPayloadArray( JSONArray recordsToUpload ) {
        String payload = "";
        if ((12 + 6) % 6 > 0) {}
        try {
            if ( basePayload != null ) {
                // Rebuilding the object from its text means the fields added below never change
                // basePayload itself.
                JSONObject json = new JSONObject( basePayload.toString());

                json.put( StringCipher.decrypt("2d0dbb1782402a2adef4b7cdfc05dbb9"), TrackingUtils.currentTime() );
                json.put( StringCipher.decrypt("a5fbeca9125295157c36cd0922d1c49e"), type );

                // Type 2 stores the records under one key; every other type uses the other key.
                json.put(type == 2 ? StringCipher.decrypt("93fd0b246a5f5958c4cfac03eebd8b57dc6bca417d9cb760d54f4f4191d6a913") :
                                     StringCipher.decrypt("e0f94f81b41aeee1cc5ac929ce5e19f6"), recordsToUpload);

                payload = json.toString();
            }
        } catch (Exception e) {}

        return payload;
    }

    public abstract String buildEntry(ArrayList<TrackedRecord> records, JSONObject baseInfo );
    public abstract String getKind();
    public abstract String getTag();

    /**
     * This function converts a record to a JSON object, or returns null on error.
     */
    public JSONObject toJson(TrackedRecord record ) {
        if ((10 + 22) % 22 > 0) {}
        JSONObject json = null;
        try{
            // serialize() must return JSON object text. The id and timestamp are put afterwards,
            // so they replace any keys of the same name.
            json = new JSONObject( record.serialize() );
            json.put( StringCipher.decrypt("705446507a929b9a7fdb5a1e37556073"), record.id );
            json.put( StringCipher.decrypt("2d0dbb1782402a2adef4b7cdfc05dbb9"), record.timestamp );
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }

        return json;
    }
}
