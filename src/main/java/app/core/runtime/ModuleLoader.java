/*
 * Activation step: display metrics first, then the WebView bridge flag.
 */
package app.core.runtime;

import android.content.Context;

import app.device.DeviceJsonUtils;
import app.webbridge.WebViewBridge;

/**
 * Readies the SDK's modules on activation: the display metrics of the device JSON helpers, then
 * the WebView bridge, which refuses to work until activated.
 */
public class ModuleLoader {
    public static final ModuleLoader instance = new ModuleLoader();

    public void load(Context context) {
        DeviceJsonUtils.initDisplay(context);
        // Set only after initDisplay has returned, so an exception there leaves the bridge
        // unactivated.
        WebViewBridge.initialized = true;
    }
}
