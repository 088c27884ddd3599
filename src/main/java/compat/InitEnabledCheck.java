/*
 * Lets the Crashlytics init provider decide whether to start, by reading the enabled flag from the
 * SettingsStore instance for the given context.
 */
package compat;

import android.content.Context;

import settings.SettingsStore;

import com.crashlytics.android.CrashlyticsInitProvider;

public class InitEnabledCheck implements CrashlyticsInitProvider.EnabledCheckStrategy {

    public InitEnabledCheck() {
    }

    @Override
    public boolean isCrashlyticsEnabled(final Context context) {
        return SettingsStore.get(context).enabled;
    }
}
