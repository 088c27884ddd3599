package sdk.verification.session;

/**
 * An internal measurement session, as held by ads.AdHolder; ads.session.ViewSession is one.
 */
public interface Session {
}
