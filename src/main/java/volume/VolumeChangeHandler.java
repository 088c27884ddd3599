/*
 * Callback for changes in the music stream volume, given as a fraction.
 */
package volume;

/**
 * Gets the music stream volume as a 0..1 ratio.
 */
public interface VolumeChangeHandler {
    void onVolumeChanged(float ratio);
}
