package sdk.verification.session;

/**
 * A verification resource of a session context; ads.session.VerificationScript is the one kind.
 */
public interface AdItem {
}
