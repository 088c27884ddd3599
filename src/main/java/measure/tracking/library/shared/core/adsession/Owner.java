package measure.tracking.library.shared.core.adsession;

/**
 * Kind of a session context (ads.session.OwnerKind).
 */
public interface Owner {
}
