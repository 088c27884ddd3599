/*
 * Stores three integer timeouts in constructor order; nothing here gives their units.
 */
package volume.sdk.core.config;

/**
 * The three timeout values of the global section.
 */
public class TimeoutSettings {
    private final int first, second, third;

    public TimeoutSettings(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
