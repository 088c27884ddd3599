/*
 * Builds the volume observer from a handler, a context, options and a holder.
 */
package app.core.component;

import android.content.Context;
import android.os.Handler;

import app.metrics.sdk.library.core.volume.VolumeRatioCalculator;

import common.gateway.api.base.contract.options.ComponentOptions;
import common.gateway.api.base.contract.runtime.ComponentHolder;

import volume.VolumeObserver;

/**
 * Builds the SDK's component: the media volume observer, reporting to the holder.
 */
public class ComponentFactory {
    public VolumeObserver create(Handler handler, Context context, ComponentOptions options, ComponentHolder holder) {
        // options must be a VolumeRatioCalculator, as ComponentConfig supplies; any other options
        // type throws ClassCastException.
        return new VolumeObserver(handler, context, (VolumeRatioCalculator) options, holder);
    }
}
