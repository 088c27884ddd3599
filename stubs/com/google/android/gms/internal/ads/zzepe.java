// Stand-in for the ads SDK's internal task registry (not available here): names the delegate.
package com.google.android.gms.internal.ads;

public final class zzepe {
    public static zzcab zza(zzcab delegate, String name) {
        delegate.name = name;
        return delegate;
    }
}
