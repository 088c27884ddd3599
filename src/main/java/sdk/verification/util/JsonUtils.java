package sdk.verification.util;

import app.device.DeviceJsonUtils;

/**
 * The JSON helpers under the name the session configuration uses; they are app.device.DeviceJsonUtils.
 */
public class JsonUtils extends DeviceJsonUtils {
}
