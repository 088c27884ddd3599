// Stand-in for the ads SDK's internal task delegate (not available here): holds its source and
// the executor it runs on, plus the name zzepe gives it.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzcab {
    final Object source;
    final Executor executor;
    String name;

    public zzcab(Object source, Executor executor) {
        this.source = source;
        this.executor = executor;
    }
}
