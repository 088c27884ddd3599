package app.metrics.sdk.library.core.volume;

import volume.VolumeChangeHandler;

/**
 * Receiver of the volume observer's ratios.
 */
public interface VolumeListener extends VolumeChangeHandler {
}
