package app.sdk.core.agent;

import app.sdk.core.AdApi;
import app.sdk.core.ControllerListener;

/**
 * The process-wide ad agent as the controller and the tasks see it; app.ads.AdManager is one.
 */
public interface AdManagerBase extends AdApi, ControllerListener {
}
