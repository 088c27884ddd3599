package measure.tracking.library.shared.core.adsession;

import sdk.verification.session.AdItem;

/**
 * A verification resource of a session context; ads.session.VerificationScript implements it.
 */
public interface VerificationResource extends AdItem {
}
