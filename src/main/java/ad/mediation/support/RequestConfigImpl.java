/*
 * Stores the auction server URL, the attempt count and the per-attempt timeout as the constructor
 * receives them. It implements two request-config interfaces, so either API accepts it.
 */
package ad.mediation.support;

/** Where and how the auction request goes: the server URL, the attempts and each one's timeout (ms). */
public class RequestConfigImpl implements base.sdk.api.config.RequestConfig, sdk.ads.core.config.RequestConfig {
    public String url;
    public int maxAttempts;
    public long timeout;

    public RequestConfigImpl(String url, int maxAttempts, long timeout) {
        this.url = url;
        this.maxAttempts = maxAttempts;
        this.timeout = timeout;
    }
}
