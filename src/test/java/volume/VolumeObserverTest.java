package volume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import app.metrics.sdk.library.core.volume.VolumeRatioCalculator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolumeObserverTest {
    /**
     * The observer asks for its service under a hidden name (null here); this context answers any
     * name with the audio service, so the job can run past that spot.
     */
    public static Context audioContext() {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Object getSystemService(String name) {
                return super.getSystemService(Context.AUDIO_SERVICE);
            }
        };
    }

    @Test
    public void reportsTheRatioOnStartAndOnChange() {
        Context context = audioContext();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        List<Float> ratios = new ArrayList<>();
        VolumeObserver observer = new VolumeObserver(new Handler(Looper.getMainLooper()), context,
                new VolumeRatioCalculator(), ratios::add);

        observer.start();
        assertEquals(List.of(1f), ratios);

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        context.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1f, 0f), ratios);

        observer.onChange(false); // same volume: not reported again
        observer.stop();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        context.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1f, 0f), ratios);
    }

    @Test
    public void ratioIsCappedAndZeroForEmptyRanges() {
        RatioCalculator calculator = new RatioCalculator();
        assertEquals(0.5f, calculator.calculateRatio(5, 10), 0f);
        assertEquals(1f, calculator.calculateRatio(20, 15), 0f);
        assertEquals(0f, calculator.calculateRatio(5, 0), 0f);
        assertEquals(0f, calculator.calculateRatio(-1, 10), 0f);
    }
}
