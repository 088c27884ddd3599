/*
 * Starts the volume observer that the component registry holds and stops it again. The observer
 * that is running is kept, so a repeated start or stop does nothing.
 */
package sdk.viewability.library.core.api.registry;

import app.core.runtime.ComponentRegistry;

import volume.VolumeObserver;

/**
 * Runs the measurement that goes on while sessions are active: the media volume observer the SDK
 * activation created.
 */
public class SessionManager {
    private static final SessionManager manager = new SessionManager();

    private VolumeObserver running;

    public static SessionManager getInstance() {
        return manager;
    }

    public void start() {
        // Read again on every start: if the registry has no observer yet, start does nothing and a
        // later call can still start one.
        VolumeObserver observer = ((ComponentRegistry) ComponentRegistry.getInstance()).component;
        if (running == null && observer != null) {
            observer.start();
            running = observer;
        }
    }

    public void stop() {
        if (running != null) {
            running.stop();
            // Clearing the field lets the next start pick up whatever observer the registry holds
            // at that point.
            running = null;
        }
    }
}
