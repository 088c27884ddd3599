// Stand-in for the ads SDK's internal parcel writer (not available here): the same helper as
// platform.services.binder.base.ParcelHelper.
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import platform.services.binder.base.ParcelHelper;

public final class zzgw {
    public static void zza(Parcel parcel, IInterface service) {
        parcel.writeStrongBinder(service == null ? null : service.asBinder());
    }

    public static void zza(Parcel parcel, Parcelable value) {
        ParcelHelper.writeValue(parcel, value);
    }
}
