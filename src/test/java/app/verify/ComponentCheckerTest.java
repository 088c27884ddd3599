/*
 * Runs the environment checks against a plain Robolectric activity and judges them by the log
 * lines they write, as captured by ShadowLog. Each test clears the log after building the
 * activity, so only the checker's output is counted.
 */
package app.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ComponentCheckerTest {

    /**
     * Counts the captured log entries at one priority, such as Log.ERROR or Log.INFO.
     */
    private static int count(int priority) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            n += item.type == priority ? 1 : 0;
        }
        return n;
    }

    @Test
    public void checksPermissionsThenStopsAtTheHiddenAdapterNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowLog.clear();
        try {
            ComponentChecker.verifyEnvironment(activity);
            fail();
        } catch (NullPointerException e) {
            // The adapter names are hidden strings (null here): verifyPlugin logs its failure for
            // the first one, then verifyEnvironment's own name compare throws.
        }
        // The two permission checks (denied: the permission names are hidden) and the first
        // adapter's failure.
        assertEquals(3, count(Log.ERROR));
        // At least two info lines are required, without fixing the exact number.
        assertTrue(count(Log.INFO) >= 2);
    }

    @Test
    public void metadataCheckLogsAnErrorWithoutTheMetaDataEntry() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowLog.clear();
        MetadataThread thread = new MetadataThread(activity);
        // The metadata check runs on its own thread. join with a 5 second limit waits for it, so
        // the logs are complete before reading. The last entry is expected at error level.
        thread.start();
        thread.join(5000);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertEquals(Log.ERROR, logs.get(logs.size() - 1).type);
    }
}
