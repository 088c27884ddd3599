/*
 * Carries one section's network switches, names, keys, timeout and four integer arrays, all fixed
 * at construction.
 */
package volume.sdk.core.config;

/**
 * The network keys of one config section (merged with the global keys); the arrays may be null.
 */
public class NetworkConfig {
    private final boolean enabled;
    /**
     * Independent of groupName: nothing here requires a group name when grouped is set.
     */
    private final boolean grouped;
    private final String name;
    private final String groupName;
    private final int primaryKey;
    private final int secondaryKey;
    private final int timeout;
    /**
     * The arrays are stored by reference, not copied, so a later change to a caller's array shows
     * up in this config too.
     */
    private final int[] first, second, third, fourth;

    public NetworkConfig(boolean enabled, boolean grouped, String name, String groupName, int primaryKey, int secondaryKey, int timeout, int[] first, int[] second, int[] third, int[] fourth) {
        this.enabled = enabled;
        this.grouped = grouped;
        this.name = name;
        this.groupName = groupName;
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
        this.timeout = timeout;
        // No null or length check happens, so each array can differ in size or be absent.
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
