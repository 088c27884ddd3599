/*
 * Two session-context kinds, usable wherever the measurement library expects an Owner.
 */
package ads.session;

import measure.tracking.library.shared.core.adsession.Owner;

/**
 * Kind of a session context: with verification resources (NATIVE) or without (NONE).
 */
public enum OwnerKind implements Owner {
    NATIVE, NONE
}
