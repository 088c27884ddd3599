/*
 * Checks InitEnabledCheck, the enabled-check strategy that CrashlyticsInitProvider consults, from
 * two sides. Asked directly, it reports collection on by default and off once the application
 * meta-data holds firebase_crashlytics_collection_enabled set to false. Starting the provider
 * through Robolectric must then produce the matching log line, which is read back from ShadowLog.
 */
package compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import com.crashlytics.android.CrashlyticsInitProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InitEnabledCheckTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Compares whole messages under the provider's tag exactly, so a change in wording or in the
     * tag makes these tests fail.
     */
    private boolean logged(String message) {
        return ShadowLog.getLogsForTag("CrashlyticsInitProvider").stream()
                .anyMatch(item -> item.msg.equals(message));
    }

    /** The manifest registers the provider; starting it, as the system does at app start, asks the check. */
    @Test
    public void theRegisteredProviderAsksTheCheckAtStart() throws Exception {
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // Only index 0 is read, so this passes only while the Crashlytics provider is the first
        // provider the package declares.
        assertEquals(CrashlyticsInitProvider.class.getName(), providers[0].name);
        CrashlyticsInitProvider.EnabledCheckStrategy check = new InitEnabledCheck();
        assertTrue(check.isCrashlyticsEnabled(context));
        // Creates the provider and runs its start-up as the system would, which is what writes the
        // log line checked next.
        Robolectric.setupContentProvider(CrashlyticsInitProvider.class);
        assertTrue(logged("crash reporting started"));
    }

    @Test
    public void manifestMetaDataCanTurnCollectionOff() {
        Bundle metaData = new Bundle();
        metaData.putBoolean("firebase_crashlytics_collection_enabled", false);
        // Writes into Robolectric's own package info, so both the check and the provider started
        // afterwards see the new meta-data through the context.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        assertFalse(new InitEnabledCheck().isCrashlyticsEnabled(context));
        Robolectric.setupContentProvider(CrashlyticsInitProvider.class);
        assertTrue(logged("crash reporting disabled"));
    }
}
