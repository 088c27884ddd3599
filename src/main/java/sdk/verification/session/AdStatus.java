/*
 * Two constants, declared in the order WITH_ITEMS (ordinal 0), then EMPTY (ordinal 1).
 */
package sdk.verification.session;

/**
 * Kind of a session context: with a list of verification resources, or without one.
 */
public enum AdStatus {
    WITH_ITEMS, EMPTY
}
