/*
 * Plain mutable holder; fields start as null, 0 and false until set.
 */
package lib.shared.base.core.impl.config;

/**
 * The three values DeviceJsonUtils.putConfig writes beside a config's key list.
 */
public class SdkSettings {
    public String keys;
    public int code;
    public boolean flag;
}
