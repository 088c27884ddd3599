/*
 * Process-wide holder for the volume observer and for its factory and config, recording the latest
 * volume ratio the observer reports through onVolumeChanged.
 */
package app.core.runtime;

import app.core.component.ComponentConfig;
import app.core.component.ComponentFactory;

import common.gateway.api.base.contract.runtime.ComponentHolder;

import volume.VolumeObserver;

/**
 * The SDK's component (the volume observer, run by the session manager while sessions are active)
 * and the last volume ratio it reported.
 */
public class ComponentRegistry implements ComponentHolder {
    private static final ComponentRegistry registry = new ComponentRegistry();

    public ComponentConfig config = new ComponentConfig();
    public ComponentFactory factory = new ComponentFactory();
    /**
     * Null until something assigns the built observer.
     */
    public VolumeObserver component;
    public float volume;

    /**
     * Returned as the ComponentHolder interface, so callers that need the fields must cast.
     */
    public static ComponentHolder getInstance() {
        return registry;
    }

    @Override
    public void onVolumeChanged(float ratio) {
        // Each report overwrites the previous ratio; no history is kept.
        volume = ratio;
    }
}
