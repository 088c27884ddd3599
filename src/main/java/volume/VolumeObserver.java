/*
 * Reports the music stream volume to a listener as a ratio, and reports again when it changes.
 * start takes a first reading, notifies the listener once and registers for changes under the
 * system settings URI. Each onChange reads the stream again and notifies only when the ratio
 * differs from currentRatio, the value start and onChange share. stop unregisters the observer.
 */
package volume;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import com.mirivik.jswew.StringCipher;

public final class VolumeObserver extends ContentObserver {
    private final Context context;

    private final app.metrics.sdk.library.core.volume.VolumeListener listener;

    private final AudioManager audioManager;

    private final app.metrics.sdk.library.core.volume.VolumeRatioCalculator ratioCalculator;

    private float currentRatio;

    public VolumeObserver(Handler handler,
                          Context context,
                          app.metrics.sdk.library.core.volume.VolumeRatioCalculator ratioCalculator,
                          app.metrics.sdk.library.core.volume.VolumeListener listener) {
        // The handler decides the thread on which onChange runs.
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(StringCipher.decrypt("d1b7c3a68794af1ccf716261b5e8072f"));
        this.ratioCalculator = ratioCalculator;
        this.listener = listener;
    }

    /**
     * Reads the current and maximum index of STREAM_MUSIC and lets ratioCalculator turn them into
     * the reported ratio.
     */
    private float getVolumeRatio() {
        int currentIndex = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxIndex = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return ratioCalculator.calculateRatio(currentIndex, maxIndex);
    }

    private boolean hasVolumeChanged(float newRatio) {
        return newRatio != currentRatio;
    }

    private void notifyListener() {
        listener.onVolumeChanged(currentRatio);
    }

    // Public methods
    public void start() {
        // The first reading is sent right away, so the listener has a value before any change
        // arrives.
        currentRatio = getVolumeRatio();
        notifyListener();
        ContentResolver contentResolver = context.getContentResolver();
        // Descendant URIs are included, so changes to unrelated system settings also call
        // onChange; the comparison there filters them out.
        contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void stop() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float newRatio = getVolumeRatio();
        // An exact float comparison works because both values come from the same calculation on
        // integer indexes.
        if (hasVolumeChanged(newRatio)) {
            currentRatio = newRatio;
            notifyListener();
        }
    }
}
