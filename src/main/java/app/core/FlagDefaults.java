/*
 * Shared Boolean constants: three are null, so unboxing them throws, and inconsistencyTracking is
 * FALSE.
 */
package app.core;

/**
 * 불리언 상수 모음입니다.
 */
public final class FlagDefaults {
    public static final Boolean logging = null;
    public static final Boolean bitrateLogging = null;
    public static final Boolean logUu = null;
    public static final Boolean inconsistencyTracking = Boolean.FALSE;
}
