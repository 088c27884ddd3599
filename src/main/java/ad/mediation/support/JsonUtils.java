/*
 * Supplies a random UUID string for each request and a global mode value.
 */
package ad.mediation.support;

import java.util.UUID;

/** Auction request helpers: a fresh request id, and mode (1: the server encrypts its replies). */
public class JsonUtils {
    /**
     * Static and not final, so every reader in the process sees the same value.
     */
    public static int mode = 1;

    public static String generateRequestId() {
        return UUID.randomUUID().toString();
    }
}
