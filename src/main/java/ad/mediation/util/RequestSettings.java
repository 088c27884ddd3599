/*
 * A mutable timing record whose delays are in milliseconds.
 */
package ad.mediation.util;

/**
 * When an auction round starts (startDelay ms after the start), is retried after a failure or
 * resumed after a pause (retryDelay ms); paused decides which of the two a TimerScheduler arms.
 */
public class RequestSettings implements app.ads.mediation.util.RequestConfig {
    public long startDelay;
    public long retryDelay;
    public boolean paused;

    /**
     * The constructor sets both delays and leaves paused false, Java's default for a boolean
     * field.
     */
    public RequestSettings(long startDelay, long retryDelay) {
        this.startDelay = startDelay;
        this.retryDelay = retryDelay;
    }
}
