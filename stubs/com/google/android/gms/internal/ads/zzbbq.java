// Stand-in for the ads SDK's internal logger (not available here): logs the error.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzbbq {
    public static void zzc(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
