/*
 * Checks where ConsentManager takes its enabled flag from. A boolean stored in device-protected
 * preferences wins, the manifest meta-data flag is used when nothing is stored, and the result is
 * true when neither is set. Each test uses its own id, and the preferences file name is the prefix
 * plus that id.
 */
package app.consent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.mirivik.jswew.StringCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {
    // the same ciphertexts ConsentManager uses for its prefs file prefix and key
    private static final String FILE = StringCipher.decrypt("60c6fcc50e8798b12b5435d96619787fa8de16b437912c9b4b6d3b15704eb1274cb7824f8f51ac866332c5fa427c15c2");
    private static final String KEY = StringCipher.decrypt("3e535eb313350463cacf5f4e9e7477b180dd49d6c40ccf53b9ec331d999fd8f66072d2b60030f50fc14e66d605a8f486");

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void defaultsToEnabled() {
        // Neither a stored value nor manifest meta-data exists for id "a", so the default applies.
        assertTrue(new ConsentManager(context, "a", null).enabled.get());
    }

    @Test
    public void storedValueIsReadFromDeviceProtectedStorage() {
        context.createDeviceProtectedStorageContext().getSharedPreferences(FILE + "b", Context.MODE_PRIVATE)
                .edit().putBoolean(KEY, false).commit();
        // The manifest says true, yet the stored false is what the manager reports.
        setManifestFlag(true);
        assertFalse(new ConsentManager(context, "b", null).enabled.get());
    }

    @Test
    public void manifestValueIsTheFallback() {
        setManifestFlag(false);
        assertFalse(new ConsentManager(context, "c", null).enabled.get());
    }

    private void setManifestFlag(boolean value) {
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // A new Bundle replaces any meta-data that an earlier call set, so only this flag is
        // present.
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putBoolean(KEY, value);
    }
}
