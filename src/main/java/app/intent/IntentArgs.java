/*
 * Holds an intent and its extras bundle, both final. The other three fields are mutable and start
 * null, although launchIntent is marked @NonNull.
 */
package app.intent;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class IntentArgs {

    @Nullable
    public Bundle savedState;
    @NonNull
    public Intent launchIntent;
    public final Intent intent;
    public final Bundle extras;
    public Bundle launchExtras;

    public IntentArgs(Intent intent, Bundle extras) {
        this.intent = intent;
        this.extras = extras;
    }

}
