/*
 * Holds one fixed set of cache settings: a name and label, a priority and size, several
 * millisecond delays and durations, and three flags. Instances can only be built inside the
 * package. The no-argument constructor leaves the defaults (empty strings, zeros, active and
 * enabled true, required false); the twelve-argument constructor sets every field. There are no
 * setters, so values never change after construction.
 */
package app.cache;

import volume.sdk.core.bridge.SettingsInfo;

public class ConfigInfo implements SettingsInfo {
    ConfigInfo() {
    }

    /**
     * Arguments are positional and not in field order. For example, required sits between
     * minDelayMs and maxDelayMs. The five long timing values can be swapped without any compile
     * error, so check their order at each call site.
     */
    ConfigInfo(String name, String label, int priority, int size, long minDelayMs, boolean required, long maxDelayMs, long backoffMs, long delayMs, long durationMs, boolean active, boolean enabled) {
        this.name = name;
        this.label = label;
        this.priority = priority;
        this.size = size;
        this.minDelayMs = minDelayMs;
        this.required = required;
        this.maxDelayMs = maxDelayMs;
        this.backoffMs = backoffMs;
        this.delayMs = delayMs;
        this.durationMs = durationMs;
        this.active = active;
        this.enabled = enabled;
    }

    private String name = "";

    private String label = "";

    private boolean active = true;

    private boolean enabled = true;

    private int priority = 0;

    private int size = 0;

    private long minDelayMs = 0;

    private long maxDelayMs = 0;

    private long backoffMs = 0;

    private long delayMs = 0;

    private long durationMs = 0;

    private boolean required = false;

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public int getPriority() {
        return priority;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getMinDelayMs() {
        return minDelayMs;
    }

    public long getBackoffMs() {
        return backoffMs;
    }

    public long getMaxDelayMs() {
        return maxDelayMs;
    }

    public long getDelayMs() {
        return delayMs;
    }

    public String getLabel() {
        return label;
    }

    public boolean isRequired() {
        return required;
    }
}
