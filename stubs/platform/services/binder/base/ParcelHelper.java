// Stand-in for the services SDK's parcel helper (not available here): a nullable Parcelable is
// written as a presence int (0 or 1) followed by its contents.
package platform.services.binder.base;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    public static void writeValue(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static <T> T readValue(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
