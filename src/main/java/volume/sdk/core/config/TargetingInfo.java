/*
 * Built only through its nested builder, which fills one instance's fields and returns that
 * instance.
 */
package volume.sdk.core.config;

/**
 * An item's targeting: active flag, gate (condition and count) and impression limit.
 */
public class TargetingInfo {
    private boolean active;
    private boolean gated;
    private Gate gate;
    private int gateCount;
    private boolean limited;
    private int limit;

    /**
     * The builder holds a single instance, so build returns the same object each time, and a
     * setter called after build changes the result already handed out.
     */
    public static class Builder {
        private final TargetingInfo info = new TargetingInfo();

        public Builder setActive(boolean active) {
            info.active = active;
            return this;
        }

        /**
         * The enabled flag, gate and count are set together; if this is never called, gate stays
         * null.
         */
        public Builder setGate(boolean enabled, Gate gate, int count) {
            info.gated = enabled;
            info.gate = gate;
            info.gateCount = count;
            return this;
        }

        /**
         * Likewise sets the flag and total as a pair; if unset, both stay false and zero.
         */
        public Builder setLimit(boolean enabled, int total) {
            info.limited = enabled;
            info.limit = total;
            return this;
        }

        public TargetingInfo build() {
            return info;
        }
    }
}
