/*
 * Supplies component options, a new VolumeRatioCalculator on each call, which ComponentFactory
 * later casts back.
 */
package app.core.component;

import app.metrics.sdk.library.core.volume.VolumeRatioCalculator;

import common.gateway.api.base.contract.options.ComponentOptions;

/**
 * Configuration of the SDK's component.
 */
public class ComponentConfig {
    public ComponentOptions getOptions() {
        return new VolumeRatioCalculator();
    }
}
