/*
 * Container for RequestConfig, a mutable pair of settings and key list, both null until assigned.
 */
package lib.shared.base.core.impl.model;

import lib.shared.base.core.impl.config.SdkSettings;

import java.util.List;

public class DataModels {
    /**
     * Settings and the list of keys they apply to (DeviceJsonUtils.putConfig).
     */
    public static class RequestConfig {
        public SdkSettings settings;
        public List<String> keys;
    }
}
