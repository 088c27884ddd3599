/*
 * Covers VolumeObserver.start(), which is expected to throw a NullPointerException before it
 * reports any ratio, and RatioCalculator. The calculator's results show that it divides the first
 * value by the second, caps the result at 1 and returns 0 for a zero second value or a negative
 * first one.
 */
package volume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Handler;
import android.os.Looper;

import app.metrics.sdk.library.core.volume.VolumeRatioCalculator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolumeObserverTest {
    @Test
    public void startStopsAtTheHiddenServiceName() {
        List<Float> ratios = new ArrayList<>();
        VolumeObserver observer = new VolumeObserver(new Handler(Looper.getMainLooper()),
                RuntimeEnvironment.getApplication(), new VolumeRatioCalculator(), ratios::add);
        try {
            observer.start();
            fail("the audio service is asked for under a hidden name (null here)");
        } catch (NullPointerException expected) {
        }
        // ratios::add is the observer's listener, so an empty list shows that no ratio went out
        // before start() threw.
        assertTrue(ratios.isEmpty());
    }

    @Test
    public void ratioIsCappedAndZeroForEmptyRanges() {
        RatioCalculator calculator = new RatioCalculator();
        assertEquals(0.5f, calculator.calculateRatio(5, 10), 0f);
        // 20 / 15 would be about 1.33, so the cap brings it down to 1.
        assertEquals(1f, calculator.calculateRatio(20, 15), 0f);
        assertEquals(0f, calculator.calculateRatio(5, 0), 0f);
        assertEquals(0f, calculator.calculateRatio(-1, 10), 0f);
    }
}
