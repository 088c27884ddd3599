package app.metrics.sdk.library.core.volume;

import common.gateway.api.base.contract.options.ComponentOptions;

import volume.RatioCalculator;

/**
 * The volume ratio calculator the activation hands to the volume observer.
 */
public class VolumeRatioCalculator extends RatioCalculator implements ComponentOptions {
}
