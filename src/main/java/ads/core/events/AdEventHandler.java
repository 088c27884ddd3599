package ads.core.events;

/** A manager's capping relay (ad.mediation.utils.AdEventRelay). */
public interface AdEventHandler {
}
