package ad.mediation.listeners;

/** The offerwall controller as a network's offerwall reports to it (ad.mediation.OfferwallController). */
public interface ResultHandler {
}
