package ad.mediation.session;

/** The session depth counter (see ad.mediation.utils.SessionTracker). */
public class SessionTracker extends ad.mediation.util.SessionTracker {
}
