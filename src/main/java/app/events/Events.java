/*
 * An interface that only nests a plain data class of public, mutable event-parameter fields:
 * strings, longs, booleans, Bundles and Objects. No constructor or method here sets them.
 */
package app.events;

import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;

public interface Events {

  @KeepForSdk
  class EventParams {

    public String origin;

    @KeepForSdk
    public String originId;

    public String originSource;

    public long startTime;

    @KeepForSdk
    public long startTimeMillis;

    /**
     * Bundle and Object fields start null and are neither filled nor copied here, whatever their
     * names say.
     */
    public Bundle params;

    public Bundle paramsBundle;

    public Bundle paramsCopy;

    @KeepForSdk
    public Bundle paramsExtra;

    public Bundle paramsRaw;

    /**
     * Long fields start at 0 and boolean fields at false until a caller assigns them.
     */
    public long value;

    @KeepForSdk
    public long valueNew;

    public long valueOld;

    public long valueTotal;

    public Bundle callbackData;

    @KeepForSdk
    public Bundle callbackDataExtra;

    public long count;

    @KeepForSdk
    public long countLimit;

    public long countTotal;

    public String code;

    public String codeAlias;

    public String codeKey;

    public String codeLabel;

    @KeepForSdk
    public String codeText;

    public String label;

    public String labelAlias;

    @KeepForSdk
    public String labelExtra;

    public String labelKey;

    public String type;

    @KeepForSdk
    public String typeKey;

    public boolean enabled;

    @KeepForSdk
    public boolean enabledFlag;

    public boolean enabledOverride;

    public Bundle properties;

    public Bundle propertiesBundle;

    @KeepForSdk
    public Bundle propertiesCopy;

    public Bundle propertiesExtra;

    public Bundle propertiesRaw;

    public long duration;

    public long durationEnd;

    public long durationMillis;

    @KeepForSdk
    public long durationStart;

    /**
     * The payload fields are untyped, so a reader must cast to whatever type the writer stored.
     */
    public Object payload;

    public Object payloadCopy;

    @KeepForSdk
    public Object payloadExtra;

    public String message;

    @KeepForSdk
    public String messageAlias;

    public String messageKey;

    public String messageText;

    public String name;

    public String nameAlias;

    public String nameKey;

    @KeepForSdk
    public String nameLabel;
  }

}
