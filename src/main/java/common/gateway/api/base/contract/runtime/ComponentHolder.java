package common.gateway.api.base.contract.runtime;

import app.metrics.sdk.library.core.volume.VolumeListener;

/**
 * Holds the SDK's component and receives what it reports (the volume ratio).
 */
public interface ComponentHolder extends VolumeListener {
}
